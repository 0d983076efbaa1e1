/*
 * Process-wide flags held in a singleton. markLoaded sets loaded and clears loading together, and
 * nothing here resets loaded.
 */
package com.ixvonix.lib

import android.content.Context

/**
 * Whether the downloaded tasks have been loaded in this process, and whether a load is running.
 */
object TaskBriefCache {
    @JvmField
    var loading = false

    private var loaded = false

    fun isLoaded(context: Context): Boolean = loaded

    fun markLoaded() {
        loaded = true
        loading = false
    }
}
