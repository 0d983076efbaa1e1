package com.ixvonix.lib

import android.animation.ValueAnimator

/**
 * Turns the gift icon by the animated angle in degrees, about its centre.
 */
class GiftShakeUpdateListener(private val shakeAnimator: GiftShakeAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        shakeAnimator.ivGift.rotation = animation.animatedValue as Float
    }
}
