/*
 * Feeds each animated Float frame into a PaintingRevealImageView's progress, then invalidates the
 * view so it redraws at that value.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.view.PaintingRevealImageView

class PaintingRevealUpdateListener(private val view: PaintingRevealImageView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        this.view.progress = animation.animatedValue as Float
        this.view.invalidate()
    }
}
