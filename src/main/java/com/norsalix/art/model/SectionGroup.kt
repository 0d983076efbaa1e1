/*
 * Groups sections that share an id and a representative colour, and resolves touches to sections.
 * parseSectionGroup reads the group from JSON and delegates each entry to Section.parseSection.
 * handleTouch first tests exact containment, then falls back to a small circle around the touch
 * point, so a near miss still selects a section. Sections are checked in list order, and excluded
 * ids are skipped in every lookup.
 */
package com.norsalix.art.model

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import com.ixvonix.lib.DensityUtils
import org.json.JSONObject

class SectionGroup(val id: Int) {

    val sectionList = mutableListOf<Section>()
    var delegateColor = Color.WHITE
    var activated = false

    /**
     * The second pass runs only when no section contains the point exactly. Within each pass, the
     * first match in list order wins.
     */
    fun handleTouch(x: Int, y: Int, exclude: Collection<Int?> = setOf()): Section? {
        for (section in sectionList) {
            if (exclude.contains(section.id)) continue
            if (section.isInRegion(x, y)) return section
        }

        // The touch tolerance is TOUCH_THRESHOLD_DP converted to pixels, so it covers the same
        // physical distance on any screen density.
        val radiusPx = DensityUtils.dpToPx(TOUCH_THRESHOLD_DP)
        for (section in sectionList) {
            if (exclude.contains(section.id)) continue
            val path = Path()
            path.addCircle(x.toFloat(), y.toFloat(), radiusPx, Path.Direction.CW)
            val drawRegion = Region()
            val rectF = RectF()
            path.computeBounds(rectF, true)
            drawRegion.setPath(
                path,
                Region(
                    rectF.left.toInt(),
                    rectF.top.toInt(),
                    rectF.right.toInt(),
                    rectF.bottom.toInt()
                )
            )
            // Any non-empty overlap between the circle and the section counts as a hit.
            val intersection = section.getIntersection(drawRegion)
            if (!intersection.isEmpty) return section
        }
        return null
    }

    /**
     * Returns the first section in list order whose id is not in exclude, or null if every section
     * is excluded.
     */
    fun randomlySelectSection(exclude: Collection<Int?> = setOf()): Section? {
        for (section in sectionList) {
            if (exclude.contains(section.id)) continue
            return section
        }
        return null
    }

    override fun toString(): String = "SectionGroup, id: $id"

    companion object {
        const val TOUCH_THRESHOLD_DP = 6f
        const val KEY_ID = "id"
        const val KEY_DELEGATE_COLOR = "delegate_color"
        const val KEY_SECTION_LIST = "section_list"
        /**
         * getInt and getJSONArray throw JSONException when their keys are missing.
         * Color.parseColor throws IllegalArgumentException for an unrecognised colour string.
         */
        fun parseSectionGroup(groupObj: JSONObject): SectionGroup {
            val id = groupObj.getInt(KEY_ID)
            val group = SectionGroup(id)
            if (groupObj.has(KEY_DELEGATE_COLOR)) {
                val colorStr = groupObj.getString(KEY_DELEGATE_COLOR)
                group.delegateColor = Color.parseColor(colorStr)
            }
            val sectionArray = groupObj.getJSONArray(KEY_SECTION_LIST)
            for (j in 0 until sectionArray.length()) {
                val sectionObj = sectionArray.getJSONObject(j)
                val section = Section.parseSection(sectionObj, id)
                // Sections whose parsed label radius is not positive are dropped from the group.
                if (section.labelPos.radius > 0) group.sectionList.add(section)
            }
            return group
        }
    }
}
