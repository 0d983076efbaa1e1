package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * When the gift has landed on the double hints offer, hides the gift and its overlay and tells
 * the callback, unless the sequence was cancelled.
 */
class GiftFlyOutListener(private val openAnimator: GiftOpenAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        openAnimator.openGiftView.visibility = View.GONE
        openAnimator.clContainer.visibility = View.GONE
        if (!openAnimator.cancelled) {
            openAnimator.callback?.onReady()
        }
    }
}
