/*
 * Models one closed polygonal area of an artwork, parsed from JSON and used for hit-testing.
 * parseSection turns a space-separated coordinate string into an android Path, closes it and
 * stores it with even-odd filling, then optionally reads a label position. The path is the only
 * shape state: bounds are cached from it, and a Region rebuilt from it on each query answers
 * point-containment and intersection checks.
 */
package com.norsalix.art.model

import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.text.TextUtils
import org.json.JSONObject

class Section(val id: Int) {

    var groupId = ""
    private val sectionPath = Path()
    var labelPos = LabelPos()
        private set

    /**
     * Returns a copy, so a caller drawing or transforming the result cannot alter the stored
     * shape.
     */
    val path: Path
        get() = Path(sectionPath)

    private var regionRectF: RectF? = null

    val regionRect: RectF
        get() {
            // Bounds are computed only on the first read and then reused; each read hands out a
            // fresh RectF copy of the cache.
            val rectF = regionRectF ?: RectF().also {
                regionRectF = it
                sectionPath.computeBounds(it, true)
            }
            return RectF(rectF)
        }

    /**
     * Region of this section's bound
     */
    private val sectionRegion: Region
        get() = Region().also {
            // The clip region is the bounds truncated to ints, and setPath keeps only the part of
            // the path inside that clip.
            val rectF = regionRect
            it.setPath(
                sectionPath, Region(
                    rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()
                )
            )
        }

    /**
     * Even-odd filling leaves areas enclosed an even number of times unfilled, so nested subpaths
     * act as holes.
     */
    private fun setPath(path: Path) {
        sectionPath.reset()
        sectionPath.addPath(path)
        sectionPath.fillType = Path.FillType.EVEN_ODD
    }

    /**
     * After reset the path is empty, so the first point becomes a moveTo and every later one a
     * lineTo; an empty list leaves the previous shape untouched.
     */
    fun addPoints(points: List<Point>) {
        if (points.isEmpty()) return
        sectionPath.reset()
        for (point in points) {
            sectionPath.apply {
                if (isEmpty) moveTo(point.x.toFloat(), point.y.toFloat())
                else lineTo(point.x.toFloat(), point.y.toFloat())
            }
        }
        sectionPath.close()
    }

    /**
     * The section region is rebuilt from the path on every call, so the result reflects the
     * current shape.
     */
    fun getIntersection(targetRegion: Region): Region {
        return Region().also {
            it.op(sectionRegion, targetRegion, Region.Op.INTERSECT)
        }
    }

    fun isInRegion(point: Point) = isInRegion(point.x, point.y)

    fun isInRegion(x: Int, y: Int) = sectionRegion.contains(x, y)

    /**
     * Check if there's an intersection between the target path and the section path
     * @param targetPath the path to test
     */
    fun isIntersect(targetPath: Path) = Path(sectionPath).let {
        // Intersecting a copy keeps sectionPath unchanged; the op returns false if it fails, and
        // an empty result means no overlap.
        it.op(targetPath, Path.Op.INTERSECT) && !it.isEmpty
    }

    companion object {

        const val KEY_ID = "id"
        const val KEY_PATH = "path"
        const val KEY_LABEL_POS = "label_pos"

        /**
         * Expects tokens such as "M10 20 L30 40": a command letter glued to x, then y as its own
         * token. That splits into ["M10","20","L30","40"], giving moveTo(10,20) then
         * lineTo(30,40).
         */
        fun parseSection(sectionObj: JSONObject, groupID: Int): Section {
            val section = Section(sectionObj.getInt(KEY_ID))
            section.groupId = groupID.toString()
            val pathInfo = sectionObj.getString(KEY_PATH)
            val path = Path()
            var i = 0
            val tokenList = pathInfo.split(" ")
            while (i < tokenList.size && i + 1 < tokenList.size) {
                // A bare command letter or an empty y token skips the pair, but the index still
                // advances by two.
                if (tokenList[i].length > 1 && !TextUtils.isEmpty(tokenList[i + 1])) {
                    val ch = tokenList[i][0]
                    var x = 0f
                    var y = 0f
                    // A coordinate that fails to parse falls back to 0 instead of aborting the
                    // parse.
                    try {
                        x = tokenList[i].substring(1).toFloat()
                    } catch (nfe: NumberFormatException) {
                    }
                    try {
                        y = tokenList[i + 1].toFloat()
                    } catch (nfe: NumberFormatException) {
                    }
                    // Commands other than L and M are ignored.
                    if (ch == 'L') path.lineTo(x, y) else if (ch == 'M') path.moveTo(x, y)
                }
                i += 2
            }
            path.close()
            section.setPath(path)

            // The expected format is "x y radius". A missing key keeps the current labelPos, while
            // an empty string or fewer than three tokens gives LabelPos(); any unparsable number
            // becomes 0.
            if (sectionObj.has(KEY_LABEL_POS)) {
                val pos = sectionObj.getString(KEY_LABEL_POS)
                section.labelPos = if (TextUtils.isEmpty(pos)) {
                    LabelPos()
                } else {
                    pos.split(" ").run {
                        if (size < 3) {
                            LabelPos()
                        } else {
                            var x = 0
                            var y = 0
                            var rad = 0
                            try {
                                x = this[0].toInt()
                            } catch (nfe: NumberFormatException) {
                            }
                            try {
                                y = this[1].toInt()
                            } catch (nfe: NumberFormatException) {
                            }
                            try {
                                rad = this[2].toInt()
                            } catch (nfe: NumberFormatException) {
                            }
                            LabelPos(x, y, rad)
                        }
                    }
                }
            }
            return section
        }
    }
}
