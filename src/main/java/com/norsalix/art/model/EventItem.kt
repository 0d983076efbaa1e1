/*
 * Holds one event entry as seven string properties, each empty by default; the JsonField names
 * bind them to JSON keys, with key read and written as "id".
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventItem(
    @JsonField(name = ["id"])
    var key: String = "",
    @JsonField(name = ["title"])
    var title: String = "",
    @JsonField(name = ["brief"])
    var brief: String = "",
    @JsonField(name = ["description"])
    var description: String = "",
    @JsonField(name = ["img"])
    var img: String = "",
    @JsonField(name = ["link"])
    var link: String = "",
    @JsonField(name = ["button_text"])
    var button_text: String = ""
)
