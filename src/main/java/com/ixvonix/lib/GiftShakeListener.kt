package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Schedules the next wobble 1 s after one ends, unless the shake was stopped.
 */
class GiftShakeListener(private val shakeAnimator: GiftShakeAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!shakeAnimator.stopped) {
            shakeAnimator.handler.postDelayed(shakeAnimator.restartAnimation, 1000)
        }
    }
}
