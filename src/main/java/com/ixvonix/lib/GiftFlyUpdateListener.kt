package com.ixvonix.lib

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import kotlin.jvm.internal.Ref.FloatRef

/**
 * Moves the opening gift between its place in the middle of the screen and another view: from the
 * gift icon when flying in (kind 0, value 0 to 1), to the double hints offer when flying out
 * (kind 1, value 1 to 0). At value 1 the gift sits in the middle at full size; at 0 it sits on the
 * other view, shrunk to nothing.
 */
class GiftFlyUpdateListener(
    private val kind: Int,
    private val openAnimator: GiftOpenAnimator,
    private val startX: FloatRef,
    private val startY: FloatRef,
    private val deltaX: FloatRef,
    private val deltaY: FloatRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val giftView = openAnimator.openGiftView
        // Measured on the first frame, after layout has placed the views; zero means not measured
        // yet.
        if (startX.element == 0f && startY.element == 0f) {
            val start = centreInWindow(giftView)
            val end = centreInWindow(if (kind == 0) openAnimator.ivGift else openAnimator.clDoubleHints)
            startX.element = start.x
            startY.element = start.y
            deltaX.element = end.x - start.x
            deltaY.element = end.y - start.y
        }
        giftView.translationX = deltaX.element * (1 - value)
        giftView.translationY = deltaY.element * (1 - value)
        giftView.scaleX = value
        giftView.scaleY = value
    }

    /**
     * The centre of view in the window as laid out, before its own translation and scale.
     */
    private fun centreInWindow(view: View): PointF {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return PointF(
            location[0] + view.width * view.scaleX / 2 - view.translationX,
            location[1] + view.height * view.scaleY / 2 - view.translationY
        )
    }
}
