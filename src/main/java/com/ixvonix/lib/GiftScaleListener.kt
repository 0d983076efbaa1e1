package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * Once the gift has pulsed, sends it flying to the double hints offer (flyOutAnimator), unless the
 * sequence was cancelled.
 */
class GiftScaleListener(
    private val openAnimator: GiftOpenAnimator,
    private val flyOutAnimator: ValueAnimator
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!openAnimator.cancelled) {
            flyOutAnimator.start()
        }
    }
}
