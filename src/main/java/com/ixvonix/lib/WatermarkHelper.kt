/*
 * Draws the app name in white text with a soft dark shadow at the bottom-right of a bitmap, sized
 * and inset by the bitmap's width.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.norsalix.art.coloring.color.number.paint.warrior.R

/**
 * Marks exported pictures with the app's name in their lower right corner.
 */
object WatermarkHelper {

    /**
     * Draws the mark onto bitmap, which must be mutable. The text is sized to the picture.
     */
    @JvmStatic
    fun addWatermark(context: Context, bitmap: Bitmap) {
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.alpha = 220
        // Everything scales with width: a 1080-wide bitmap gets 43.2 px text, a 7.2 px shadow and
        // a 32.4 px inset.
        paint.textSize = bitmap.width * 0.04f
        paint.textAlign = Paint.Align.RIGHT
        paint.setShadowLayer(paint.textSize / 6, 0f, 0f, Color.argb(160, 0, 0, 0))
        val margin = bitmap.width * 0.03f
        canvas.drawText(context.getString(R.string.app_name), bitmap.width - margin, bitmap.height - margin, paint)
    }
}
