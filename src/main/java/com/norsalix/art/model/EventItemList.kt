/*
 * Wraps the parsed event list; eventList is a read-only alias that returns the same list instance
 * as eventItemList.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventItemList(
    @JsonField(name = ["fb_event_list"])
    var eventItemList: List<EventItem> = emptyList()
) {
    val eventList get() = eventItemList
}
