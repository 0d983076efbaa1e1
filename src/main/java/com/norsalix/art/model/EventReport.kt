/*
 * Holds a report in the one-letter JSON format: identity fields, a version number and a map of
 * named event entries that starts empty and keeps insertion order.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventReport(
    @JsonField(name = ["n"])
    var packageName: String = "",
    @JsonField(name = ["p"])
    var platform: String = "Android",
    @JsonField(name = ["u"])
    var uid: String = "",
    @JsonField(name = ["c"])
    var country: String = "",
    @JsonField(name = ["v"])
    var version: Int = 0,
    @JsonField(name = ["l"])
    var events: MutableMap<String, ReportEventItem?> = LinkedHashMap()
) {
    /**
     * Empties the event map in place and leaves the other fields unchanged.
     */
    fun clear() {
        events.clear()
    }
}
