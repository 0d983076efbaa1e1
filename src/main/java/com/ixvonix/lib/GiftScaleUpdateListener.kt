package com.ixvonix.lib

import android.animation.ValueAnimator

/**
 * Scales the opening gift by the animated value, so it pulses in the middle of the screen.
 */
class GiftScaleUpdateListener(private val openAnimator: GiftOpenAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        openAnimator.openGiftView.scaleX = value
        openAnimator.openGiftView.scaleY = value
    }
}
