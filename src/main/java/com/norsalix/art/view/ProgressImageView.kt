/*
 * Keeps a clamped percentage and redraws only when it changes; onDraw picks between the image, a
 * pie over a pale disc, or an empty view.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A task's painting progress: its image (the done label) at 100, a pie of the painted share
 * below that, and nothing at 0.
 */
class ProgressImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var progress = 0
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 255, 255, 255) }
    private val piePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x43, 0xA0, 0x47) }
    private val bounds = RectF()

    /** Takes a percentage; values outside 0..100 are clamped. */
    fun setProgress(progress: Int) {
        val value = progress.coerceIn(0, 100)
        // The same value after clamping skips the redraw; 150 and 100 both store 100.
        if (value != this.progress) {
            this.progress = value
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (progress >= 100) {
            super.onDraw(canvas)
            return
        }
        if (progress <= 0) {
            return
        }
        // The pie uses the smaller inner side and sits at the top-left of the padding box: a
        // 100×60 view without padding gets a 60×60 pie on its left.
        val size = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        bounds.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + size, paddingTop + size)
        canvas.drawOval(bounds, trackPaint)
        // Starts at 12 o'clock (-90°) and sweeps clockwise 3.6° per percent, so 25 gives a 90°
        // wedge.
        canvas.drawArc(bounds, -90f, progress * 3.6f, true, piePaint)
    }
}
