package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * One named event under EventReport's "l"; the app reads no field of it.
 */
@JsonObject
class ReportEventItem
