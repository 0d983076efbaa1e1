/*
 * Holds the context weakly, so readers must handle both a null reference and a cleared one.
 */
package com.ixvonix.lib

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The application context, set by PaintingApplication.onCreate.
 */
object ContextHolder {
    @JvmField
    var contextRef: WeakReference<Context>? = null
}
