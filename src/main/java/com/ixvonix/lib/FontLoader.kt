package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces from the app's assets, each loaded once.
 */
object FontLoader {
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun getTypeface(context: Context, assetName: String): Typeface = synchronized(cache) {
        cache.getOrPut(assetName) { Typeface.createFromAsset(context.applicationContext.assets, assetName) }
    }
}
