package com.ixvonix.lib

import android.graphics.Color
import android.graphics.Paint

class SvgParser {
    fun applyStyle(
        s: String,
        paintFill: Paint,
        paintStroke: Paint,
        SVG: SvgPaintHolder,
        parentPath: SvgPaintHolder?
    ) {
        // Parent values are copied first so any property in s overrides what was inherited.
        parentPath?.let {
            SVG.strokeWidth = it.strokeWidth
            paintFill.strokeWidth = it.paintFill.strokeWidth
            paintFill.strokeMiter = it.paintFill.strokeMiter
            paintFill.style = it.paintFill.style
            paintFill.color = it.paintFill.color
            paintStroke.strokeWidth = it.paintStroke.strokeWidth
            paintStroke.strokeMiter = it.paintStroke.strokeMiter
            paintStroke.style = it.paintStroke.style
            paintStroke.color = it.paintStroke.color
        }
        // Quotes are removed and "; " becomes ";", so "fill:rgb(255,0,0); stroke-width:2" gives
        // two tokens; trailing empty tokens are dropped.
        val tokens =
            s.replace("\"", "").replace("; ", ";").split(";".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        for (idx in tokens.indices) {
            if (tokens[idx].startsWith("stroke-width")) {
                val sep = tokens[idx].indexOf(":")
                // A value that is not a number makes toFloat throw NumberFormatException.
                val strokeWidth = tokens[idx].substring(sep + 1).toFloat()
                paintFill.strokeWidth = strokeWidth
                paintStroke.strokeWidth = strokeWidth
                SVG.strokeWidth = strokeWidth
            } else if (tokens[idx].startsWith("stroke-miterlimit")) {
                val sep = tokens[idx].indexOf(":")
                val strokeMiterlimit = tokens[idx].substring(sep + 1).toFloat()
                paintFill.strokeMiter = strokeMiterlimit
                paintStroke.strokeMiter = strokeMiterlimit
            } else if (tokens[idx].startsWith("fill:")) {
                val color = parseColor(tokens[idx])
                // -1 means no colour was recognised, and the inherited paint is kept.
                if (color != -1) {
                    paintFill.style = Paint.Style.FILL
                    paintFill.color = color
                }
            } else if (tokens[idx].startsWith("stroke:")) {
                val color = parseColor(tokens[idx])
                if (color != -1) {
                    paintStroke.style = Paint.Style.STROKE
                    paintStroke.color = color
                }
            }
        }
    }

    /**
     * Keywords are matched by substring anywhere in the token, so they are checked before any
     * numeric form.
     */
    private fun parseColor(styleValue: String): Int {
        if (styleValue.contains("none")) {
            return Color.TRANSPARENT
        }
        if (styleValue.contains("black")) {
            return Color.BLACK
        }
        if (styleValue.contains("white")) {
            return Color.WHITE
        }
        /* 百分比配色 */
        if (styleValue.contains("%")) {
            val sep = styleValue.indexOf(":")
            val colorStr = styleValue.substring(sep + 1)
            if (colorStr != "none") {
                val mainStr = styleValue.substring(styleValue.indexOf('(') + 1, styleValue.indexOf(')'))
                val idx = mainStr.indexOf('%')
                val h = mainStr.substring(0, idx).toDouble()
                val idx2 = mainStr.indexOf('%', idx + 1)
                val s = mainStr.substring(idx + 2, idx2).toDouble()
                val idx3 = mainStr.indexOf('%', idx2 + 1)
                val l = mainStr.substring(idx2 + 2, idx3).toDouble()
                // Each percentage is scaled to 0..255 and used as a channel in the order it
                // appears, e.g. 50% gives 127.
                val intH = (h * 255.0 / 100.0).toInt()
                val intL = (s * 255.0 / 100.0).toInt()
                val intS = (l * 255.0 / 100.0).toInt()
                return Color.argb(255, intH, intL, intS)
            }
        } /* rgb配色 */ else {
            val sep = styleValue.indexOf(":")
            val colorStr = styleValue.substring(sep + 1)
            if (colorStr != "none") {
                val start = styleValue.indexOf('(') + 1
                val end = styleValue.indexOf(')')
                // start is 0 only when no '(' was found.
                if (start != 0 && end != -1) {
                    val mainStr = styleValue.substring(start, end)
                    // Components must be plain integers with no spaces, or toInt throws; fewer
                    // than three throws IndexOutOfBoundsException.
                    val rgbSrt = mainStr.split(",")
                    return Color.argb(
                        255,
                        rgbSrt[0].toInt(),
                        rgbSrt[1].toInt(),
                        rgbSrt[2].toInt()
                    )
                }
                // A value without parentheses, such as a hex colour, falls back to black.
                return Color.BLACK
            }
        }
        return -1
    }

    /**
     * Needs at least six comma-separated numbers, as in SVG matrix(a,b,c,d,e,f); only e and f, the
     * translation, are stored.
     */
    fun parseMatrix(s: String, value: SvgPaintHolder) {
        val tokens = s.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        var output = "<group\n"
        for (i in 0..5) {
            val token = tokens[i].toFloat()
            if (i == 0 && token != 1f) {
                output += "android:scaleX=\"$token\"\n"
            } else if (i == 3 && token != 1f) {
                output += "android:scaleY=\"$token\"\n"
            } else if (i == 4) {
                value.translateX = token
            } else if (i == 5) {
                value.translateY = token
            }
        }
    }
}
