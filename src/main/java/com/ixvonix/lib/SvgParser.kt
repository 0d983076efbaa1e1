/*
 * Turns an SVG file into a flat list of SvgPaintHolder objects, one for each drawable shape, in
 * document order. parse walks the XML with a pull parser and keeps a stack of holders for open g
 * and svg elements. Each new shape or group therefore starts from the innermost group's paints and
 * translation. readOutline builds the shape's Path. readHolder builds its translation from the
 * transform attribute through parseMatrix, and its fill and stroke paints through applyStyle,
 * which copies the parent's values first. parseColor turns a single fill or stroke declaration
 * into a colour.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.Xml
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileInputStream

class SvgParser {
    companion object {
        /**
         * One shared parser. It keeps no state between parse calls, because the group stack is
         * local to each call.
         */
        @JvmField
        val instance = SvgParser()

        /**
         * Presentation attributes that readHolder turns into style declarations, placed before the
         * element's own style attribute.
         */
        private val STYLE_ATTRIBUTES = arrayOf("stroke-width", "stroke-miterlimit", "fill", "stroke")
        private val NUMBER = Regex("[-+]?(?:\\d*\\.\\d+|\\d+\\.?)(?:[eE][-+]?\\d+)?")
        /**
         * Captures a transform's name and the raw text inside its parentheses, for example
         * translate and "10 20".
         */
        private val TRANSFORM = Regex("(\\w+)\\s*\\(([^)]*)\\)")
    }

    /**
     * Reads the shapes of an SVG file (path, polygon, polyline, line, rect, circle, ellipse) into
     * list, each with the style and translation it gets from its groups. When strict, a shape or
     * group that cannot be read fails the whole parse; otherwise it is skipped. Returns false when
     * the file cannot be read as XML.
     */
    fun parse(list: MutableList<SvgPaintHolder>, file: File, strict: Boolean): Boolean {
        // A stack of open groups. A failed group pushes its parent, which is null at the top
        // level, so entries can be null.
        val groups = ArrayList<SvgPaintHolder?>()
        try {
            FileInputStream(file).use { input ->
                val parser = Xml.newPullParser()
                parser.setInput(input, null)
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    // parser.name is null for text events, so isGroup is false there.
                    val isGroup = parser.name == "g" || parser.name == "svg"
                    if (event == XmlPullParser.START_TAG) {
                        val parent = groups.lastOrNull()
                        try {
                            if (isGroup) {
                                groups.add(readHolder(parser, parent))
                            } else {
                                val outline = readOutline(parser)
                                if (outline != null) {
                                    val holder = readHolder(parser, parent)
                                    holder.setOutline(outline)
                                    list.add(holder)
                                }
                            }
                        } catch (e: Exception) {
                            if (strict) return false
                            // When not strict, the parent is pushed in place of the unreadable
                            // group. The group's END_TAG then pops a matching entry, so the stack
                            // stays in step with nesting.
                            if (isGroup) groups.add(parent)
                        }
                    } else if (event == XmlPullParser.END_TAG && isGroup && groups.isNotEmpty()) {
                        // The isNotEmpty check keeps a stray closing tag from removing beyond the
                        // bottom of the stack.
                        groups.removeAt(groups.size - 1)
                    }
                    event = parser.next()
                }
            }
        } catch (e: Exception) {
            // Catches failures in opening the file and in the XML itself, and also shape errors
            // thrown outside the inner try.
            return false
        }
        return true
    }

    private fun readHolder(parser: XmlPullParser, parent: SvgPaintHolder?): SvgPaintHolder {
        val holder = SvgPaintHolder()
        if (parent != null) {
            // Translation is inherited, and transforms on this element are added on top of it.
            holder.translateX = parent.translateX
            holder.translateY = parent.translateY
        }
        parser.getAttributeValue(null, "transform")?.let { transform ->
            TRANSFORM.findAll(transform).forEach { match ->
                val values = NUMBER.findAll(match.groupValues[2]).map { it.value }.toList()
                val matrix = when {
                    // Both forms become a six-number matrix string. For example, translate(10)
                    // becomes "1,0,0,1,10,0", because a missing y defaults to 0.
                    match.groupValues[1] == "matrix" && values.size >= 6 -> values.joinToString(",")
                    match.groupValues[1] == "translate" && values.isNotEmpty() ->
                        "1,0,0,1,${values[0]},${values.getOrElse(1) { "0" }}"
                    else -> null
                }
                if (matrix != null) {
                    val x = holder.translateX
                    val y = holder.translateY
                    // parseMatrix overwrites translateX and translateY with the fifth and sixth
                    // numbers, so the saved values are added back. Several transforms on one
                    // element therefore add up: translate(5,0) translate(3,0) under a parent at
                    // x=2 gives x=10.
                    parseMatrix(matrix, holder)
                    holder.translateX += x
                    holder.translateY += y
                }
            }
        }
        val style = StringBuilder()
        for (name in STYLE_ATTRIBUTES) {
            // Attributes come first and the style attribute last. applyStyle applies tokens in
            // order, so style="fill:…" overrides fill="…".
            parser.getAttributeValue(null, name)?.let { style.append(name).append(':').append(it).append(';') }
        }
        parser.getAttributeValue(null, "style")?.let { style.append(it) }
        applyStyle(style.toString(), holder.paintFill, holder.paintStroke, holder, parent)
        return holder
    }

    private fun readOutline(parser: XmlPullParser): Path? {
        // A missing attribute gives 0. A value that is not a plain number, such as "10px", makes
        // toFloat throw, and parse handles that as an unreadable element.
        fun number(name: String) = parser.getAttributeValue(null, name)?.trim()?.toFloat() ?: 0f
        val path = when (parser.name) {
            "path" -> PathParser.createPathFromPathData(parser.getAttributeValue(null, "d") ?: return null)
            "polygon", "polyline" -> Path().apply {
                val points = NUMBER.findAll(parser.getAttributeValue(null, "points") ?: "")
                    .map { it.value.toFloat() }.toList()
                // Points are taken in pairs, so an odd trailing number is ignored. Fewer than two
                // numbers leave the path empty.
                for (i in 0 until points.size / 2) {
                    if (i == 0) moveTo(points[0], points[1]) else lineTo(points[2 * i], points[2 * i + 1])
                }
                // Only a polygon closes back to its first point, while a polyline stays open.
                if (parser.name == "polygon") close()
            }
            "line" -> Path().apply {
                moveTo(number("x1"), number("y1"))
                lineTo(number("x2"), number("y2"))
            }
            "rect" -> Path().apply {
                val x = number("x")
                val y = number("y")
                addRect(x, y, x + number("width"), y + number("height"), Path.Direction.CW)
            }
            "circle" -> Path().apply { addCircle(number("cx"), number("cy"), number("r"), Path.Direction.CW) }
            "ellipse" -> Path().apply {
                val cx = number("cx")
                val cy = number("cy")
                val rx = number("rx")
                val ry = number("ry")
                addOval(RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW)
            }
            else -> return null
        }
        val fillRule = parser.getAttributeValue(null, "fill-rule")
            ?: parser.getAttributeValue(null, "style")?.substringAfter("fill-rule:", "")?.substringBefore(';')
        if (fillRule?.trim() == "evenodd") {
            path.fillType = Path.FillType.EVEN_ODD
        }
        return path
    }

    fun applyStyle(
        style: String,
        paintFill: Paint,
        paintStroke: Paint,
        holder: SvgPaintHolder,
        parentPath: SvgPaintHolder?
    ) {
        // Parent values are copied first so any property in style overrides what was inherited.
        parentPath?.let {
            holder.strokeWidth = it.strokeWidth
            paintFill.strokeWidth = it.paintFill.strokeWidth
            paintFill.strokeMiter = it.paintFill.strokeMiter
            paintFill.style = it.paintFill.style
            paintFill.color = it.paintFill.color
            paintStroke.strokeWidth = it.paintStroke.strokeWidth
            paintStroke.strokeMiter = it.paintStroke.strokeMiter
            paintStroke.style = it.paintStroke.style
            paintStroke.color = it.paintStroke.color
        }
        val tokens =
            style.replace("\"", "").replace("; ", ";").split(";".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        for (idx in tokens.indices) {
            if (tokens[idx].startsWith("stroke-width")) {
                val sep = tokens[idx].indexOf(":")
                // Everything after the first colon is parsed, so "stroke-width:2" gives 2. The
                // same width goes to both paints and to the holder.
                val strokeWidth = tokens[idx].substring(sep + 1).toFloat()
                paintFill.strokeWidth = strokeWidth
                paintStroke.strokeWidth = strokeWidth
                holder.strokeWidth = strokeWidth
            } else if (tokens[idx].startsWith("stroke-miterlimit")) {
                val sep = tokens[idx].indexOf(":")
                val strokeMiterlimit = tokens[idx].substring(sep + 1).toFloat()
                paintFill.strokeMiter = strokeMiterlimit
                paintStroke.strokeMiter = strokeMiterlimit
            } else if (tokens[idx].startsWith("fill:")) {
                val color = parseColor(tokens[idx])
                // null means no colour was recognised, and the inherited paint is kept.
                if (color != null) {
                    paintFill.style = Paint.Style.FILL
                    paintFill.color = color
                }
            } else if (tokens[idx].startsWith("stroke:")) {
                val color = parseColor(tokens[idx])
                if (color != null) {
                    paintStroke.style = Paint.Style.STROKE
                    paintStroke.color = color
                }
            }
        }
    }

    private fun parseColor(styleValue: String): Int? {
        // These are substring checks on the whole token, so any token containing "none", "black"
        // or "white" returns that colour before any other parsing.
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
                // The value inside the parentheses is split at each '%', and one separator
                // character after each '%' is skipped. For "fill:hsl(50%,20%,10%)" this reads 50,
                // 20 and 10. Each is scaled by 255/100 and truncated, giving 127, 51 and 25, which
                // become the red, green and blue channels.
                val mainStr = styleValue.substring(styleValue.indexOf('(') + 1, styleValue.indexOf(')'))
                val idx = mainStr.indexOf('%')
                val h = mainStr.substring(0, idx).toDouble()
                val idx2 = mainStr.indexOf('%', idx + 1)
                val s = mainStr.substring(idx + 2, idx2).toDouble()
                val idx3 = mainStr.indexOf('%', idx2 + 1)
                val l = mainStr.substring(idx2 + 2, idx3).toDouble()
                val intH = (h * 255.0 / 100.0).toInt()
                val intS = (s * 255.0 / 100.0).toInt()
                val intL = (l * 255.0 / 100.0).toInt()
                return Color.argb(255, intH, intS, intL)
            }
        } /* rgb配色 */ else {
            val sep = styleValue.indexOf(":")
            val colorStr = styleValue.substring(sep + 1)
            if (colorStr != "none") {
                val start = styleValue.indexOf('(') + 1
                val end = styleValue.indexOf(')')
                // A start of 0 means no '(' was found. Such a value, for example "fill:#ff0000",
                // falls through to black.
                if (start != 0 && end != -1) {
                    val mainStr = styleValue.substring(start, end)
                    // Expects three comma-separated integers. For "stroke:rgb(255,0,0)" this gives
                    // opaque red. Fewer parts or non-integer text throws, and parse catches it.
                    val rgbParts = mainStr.split(",")
                    return Color.argb(
                        255,
                        rgbParts[0].toInt(),
                        rgbParts[1].toInt(),
                        rgbParts[2].toInt()
                    )
                }
                return Color.BLACK
            }
        }
        return null
    }

    fun parseMatrix(s: String, value: SvgPaintHolder) {
        val tokens = s.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        var output = "<group\n"
        // Reads exactly six numbers, so a shorter string throws. Only the fifth and sixth numbers
        // reach the holder, as its translation.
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
