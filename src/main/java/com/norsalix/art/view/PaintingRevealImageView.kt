/*
 * Draws bitmap at offsetX, offsetY with a circle of radius progress cut out around origin, so
 * raising progress over frames uncovers more of what lies beneath. When revealAnimator ends,
 * clearReveal hides the view, recycles the bitmap and removes the animator's update listeners,
 * leaving it ready for the next reveal.
 */
package com.norsalix.art.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View

/**
 * Covers a tapped section with its look from before the paint, then uncovers the painted section
 * under it in a circle that grows from the tap point.
 */
class PaintingRevealImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The section before the paint; the view owns it and recycles it when it is replaced. */
    @JvmField
    var bitmap: Bitmap? = null

    /** The centre of the growing circle, relative to the bitmap's top-left corner. */
    @JvmField
    val origin = PointF()

    /** Where the bitmap's top-left corner sits in this view. */
    @JvmField
    var offsetX = 0f

    @JvmField
    var offsetY = 0f

    /** The radius of the uncovered circle, in pixels. */
    @JvmField
    var progress = 0f

    @JvmField
    val revealAnimator = ValueAnimator()

    private val clip = Path()
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    init {
        revealAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Runs after cancel too, since a cancelled ValueAnimator also reports its end.
                clearReveal()
            }
        })
    }

    /** Hides the cover and frees its bitmap. */
    fun clearReveal() {
        revealAnimator.removeAllUpdateListeners()
        visibility = GONE
        bitmap?.let {
            // The check avoids recycling twice when the caller already did.
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        bitmap = null
        // Reset so the next bitmap starts fully covered.
        progress = 0f
        invalidate()
    }

    @Suppress("DEPRECATION")
    override fun onDraw(canvas: Canvas) {
        val image = bitmap ?: return
        // Drawing a recycled bitmap throws, so the frame is left empty.
        if (image.isRecycled) {
            return
        }
        canvas.save()
        if (progress > 0f) {
            clip.reset()
            // Example: offset (100, 50), origin (20, 30) and progress 40 leave a 40 px circle
            // around (120, 80) undrawn; DIFFERENCE keeps everything outside it.
            clip.addCircle(offsetX + origin.x, offsetY + origin.y, progress, Path.Direction.CW)
            canvas.clipPath(clip, Region.Op.DIFFERENCE)
        }
        canvas.drawBitmap(image, offsetX, offsetY, paint)
        canvas.restore()
    }
}
