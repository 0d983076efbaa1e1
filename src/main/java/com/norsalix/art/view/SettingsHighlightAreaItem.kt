/*
 * Draws a settings swatch for one highlight pattern. Pattern 1 is a flat gray fill, and any other
 * value is white ruled with an 8 dp grid, pink for 4 and blue otherwise. The pattern is read from
 * the highlightPattern XML attribute, with 3 as the default, and can be set later. While the view
 * is selected, a frame is drawn over the swatch.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.norsalix.art.coloring.color.number.paint.warrior.R

/**
 * A settings row showing one highlight-area pattern as a swatch, framed while selected.
 */
class SettingsHighlightAreaItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The pattern this row stands for: 1 gray, 3 grid blue, 4 grid pink. */
    var highlightPattern: Int = 3

    private val density = resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = density }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        color = ContextCompat.getColor(context, R.color.settings_selected_frame)
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SettingsHighlightAreaItem)
        highlightPattern = a.getInt(R.styleable.SettingsHighlightAreaItem_highlightPattern, 3)
        a.recycle()
        // Being clickable lets the row take touches and fire a click listener.
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Only 1 gets the gray fill, so a value other than 1, 3 or 4 still draws the blue grid.
        if (highlightPattern == 1) {
            fillPaint.color = GRAY
            canvas.drawRect(0f, 0f, w, h, fillPaint)
        } else {
            fillPaint.color = Color.WHITE
            canvas.drawRect(0f, 0f, w, h, fillPaint)
            gridPaint.color = if (highlightPattern == 4) PINK else BLUE
            // The grid pitch is 8 dp, so at density 2 a line falls every 16 px. The first line is
            // one cell in, so no line sits on the left or top edge.
            val cell = 8 * density
            var x = cell
            while (x < w) {
                canvas.drawLine(x, 0f, x, h, gridPaint)
                x += cell
            }
            var y = cell
            while (y < h) {
                canvas.drawLine(0f, y, w, y, gridPaint)
                y += cell
            }
        }
        if (isSelected) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // frame inside the view. At 3 dp and density 2 the inset is 3 px.
            val inset = framePaint.strokeWidth / 2
            canvas.drawRect(inset, inset, w - inset, h - inset, framePaint)
        }
    }

    companion object {
        private const val GRAY = 0xFF9E9E9E.toInt()
        private const val BLUE = 0xFF2196F3.toInt()
        private const val PINK = 0xFFE91E63.toInt()
    }
}
