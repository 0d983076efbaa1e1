/*
 * Holds one daily entry: its text fields, a layout code, a tag code, an item count and a list of
 * PaintingTaskBrief, mapped to JSON keys by the annotations. Every property has a default, which
 * gives the no-argument constructor that the mapper calls before it fills the fields.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class DailyItem(
    @JsonField(name = ["id"])
    var key: String = "",

    @JsonField(name = ["title"])
    var title: String = "",

    @JsonField(name = ["brief"])
    var brief: String = "",

    @JsonField(name = ["description"])
    var description: String = "",

    @JsonField(name = ["date_info"])
    var dateInfo: String = "",

    /**
     * LAYOUT_TYPE_1, LAYOUT_TYPE_2, LAYOUT_TYPE_3, LAYOUT_TYPE_4
     */
    @JsonField(name = ["layout"])
    var layout: Int = LAYOUT_TYPE_1,

    /**
     * TAG_BONUS, TAG_NEW, TAG_VIP, TAG_POPULAR
     */
    @JsonField(name = ["tag"])
    var tag: Int = TAG_BONUS,

    @JsonField(name = ["itemTotal"])
    var itemTotal: Int = 0,

    @JsonField(name = ["items"])
    var taskList: List<PaintingTaskBrief> = listOf()
) {
    companion object {
        /**
         * 0 also results when the mapper reads a null or non-numeric "layout" or "tag".
         */
        const val LAYOUT_TYPE_INVALID = 0
        const val LAYOUT_TYPE_1 = 1
        const val LAYOUT_TYPE_2 = 2
        const val LAYOUT_TYPE_3 = 3
        const val LAYOUT_TYPE_4 = 4
        const val TAG_INVALID = 0
        const val TAG_BONUS = 1
        const val TAG_NEW = 2
        const val TAG_VIP = 3
        const val TAG_POPULAR = 4

        /**
         * Unknown codes, including TAG_INVALID, give an empty string.
         */
        fun getTagName(tag: Int)= when (tag) {
                TAG_BONUS -> "bonus"
                TAG_NEW -> "new"
                TAG_VIP -> "vip"
                TAG_POPULAR -> "popular"
                else  -> ""
        }
    }
}
