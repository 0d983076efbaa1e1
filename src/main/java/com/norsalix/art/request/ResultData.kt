/*
 * When a reply has no "data" field, data stays null, so readers must check it.
 */
package com.norsalix.art.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The envelope of a server reply: what was asked for is in data.
 */
@JsonObject
class ResultData<T> {
    @JvmField
    @JsonField(name = ["data"])
    var data: T? = null
}
