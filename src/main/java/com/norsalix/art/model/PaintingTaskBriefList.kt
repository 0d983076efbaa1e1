/*
 * Wraps the task list from JSON. displayList starts as the list fullList held at construction and
 * does not follow later assignments to fullList, such as the one the parser makes.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.JsonKey

@JsonObject
data class PaintingTaskBriefList(
    /**
     * 所有数据
     */
    @JsonKey("color_list")
    @JsonField(name = ["color_list"])
    var fullList: List<PaintingTaskBrief> = listOf(),
    @JsonKey("ori_layout")
    @JsonField(name = ["ori_layout"])
    var taskType: Int = 0,
){
    /**
     * 需要显示的数据
     */
    var displayList: List<PaintingTaskBrief> = fullList
}
