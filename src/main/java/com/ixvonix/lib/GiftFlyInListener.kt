package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * Shows the gift as it starts flying in; once it has arrived, it starts opening and pulsing
 * (scaleAnimator), unless the sequence was cancelled.
 */
class GiftFlyInListener(
    private val openAnimator: GiftOpenAnimator,
    private val scaleAnimator: ValueAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        openAnimator.openGiftView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!openAnimator.cancelled) {
            openAnimator.openGiftView.playAnimation()
            scaleAnimator.start()
        }
    }
}
