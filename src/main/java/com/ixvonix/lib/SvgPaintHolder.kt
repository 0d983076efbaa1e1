/*
 * Keeps an untransformed outline and derives the drawable path and both stroke widths from it.
 * Every setter stores its input and calls update, which rebuilds a scale-then-translate matrix
 * from the current values. translateX and translateY take effect only inside setOutline, so they
 * must be set before the outline.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

/**
 * One shape of an SVG contour with its fill and stroke paints. The outline is kept in SVG units;
 * path is that outline scaled and offset for the canvas it is drawn on, and the paints' stroke
 * widths follow the same scale.
 */
class SvgPaintHolder {

    /** Stroke width in SVG units. */
    var strokeWidth = 1f
    var translateX = 0f
    var translateY = 0f

    /** SVG's initial paints: a black fill and no stroke. */
    val paintFill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
    }
    val paintStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    val path = Path()

    private val outline = Path()
    private val matrix = Matrix()
    private var scale = 1f
    private var strokeScale = 1f
    private var offsetX = 0f
    private var offsetY = 0f

    /**
     * Sets the outline, moved by the translation of the enclosing groups.
     */
    fun setOutline(source: Path) {
        outline.set(source)
        outline.offset(translateX, translateY)
        update()
    }

    fun setScale(scale: Float) {
        this.scale = scale
        update()
    }

    fun setOffset(x: Float, y: Float) {
        offsetX = x
        offsetY = y
        update()
    }

    /**
     * Strokes are multiplied by this on top of the outline's scale.
     */
    fun setStrokeScale(strokeScale: Float) {
        this.strokeScale = strokeScale
        update()
    }

    /**
     * Draws strokes as wide as they are at zoom, whatever scale the outline is drawn at, so that
     * zooming in does not thicken the contour lines.
     */
    fun setTransform(zoom: Float, scale: Float) {
        this.scale = scale
        // The stroke width ends up equal to strokeWidth times zoom. For example, zoom 2 and scale
        // 4 give strokeScale 0.5, and the width is strokeWidth × 4 × 0.5 = 2 × strokeWidth.
        strokeScale = zoom / scale
        update()
    }

    fun scale(scale: Float, strokeScale: Float) {
        this.scale = scale
        this.strokeScale = strokeScale
        update()
    }

    fun translate(x: Float, y: Float) = setOffset(x, y)

    private fun update() {
        // Scaling comes before the offset, so the offsets are in canvas pixels. With scale 2 and
        // offset (10, 0), outline point (5, 5) lands at (20, 10).
        matrix.setScale(scale, scale)
        matrix.postTranslate(offsetX, offsetY)
        // The result goes into path and outline stays untouched, so repeated updates never
        // compound the scale.
        outline.transform(matrix, path)
        // For example, strokeWidth 1, scale 3 and strokeScale 0.5 give a width of 1.5 on both
        // paints.
        val width = strokeWidth * scale * strokeScale
        paintFill.strokeWidth = width
        paintStroke.strokeWidth = width
    }
}
