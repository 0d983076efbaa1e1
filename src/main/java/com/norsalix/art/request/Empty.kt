package com.norsalix.art.request

import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A server reply whose body carries nothing the app reads.
 */
@JsonObject
class Empty
