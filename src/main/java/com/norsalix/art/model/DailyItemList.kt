/*
 * Wraps the daily entries under the "daily_list" JSON key.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class DailyItemList(
    @JsonField(name = ["daily_list"])
    var dailyItemList: List<DailyItem> = listOf()
) {
    /**
     * Returns the same list object as dailyItemList.
     */
    val dailyList: List<DailyItem>
        get() = dailyItemList
}
