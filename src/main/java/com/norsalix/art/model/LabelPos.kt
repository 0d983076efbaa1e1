package com.norsalix.art.model

/**
 * Where a section's number is drawn, in task pixels, and its radius, which sets the text size.
 */
data class LabelPos(val x: Int = 0, val y: Int = 0, val radius: Int = 0)
