package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * One entry of ModuleList's "module_list"; the app reads no field of it.
 */
@JsonObject
class Module
