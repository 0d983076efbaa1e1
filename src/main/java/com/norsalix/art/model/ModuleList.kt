/*
 * Holds the module list that its JSON mapper reads and writes under "module_list".
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ModuleList(@JsonField(name = ["module_list"]) var modulesList:List<Module> = emptyList())
