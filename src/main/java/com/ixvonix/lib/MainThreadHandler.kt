/*
 * Builds Android Handlers, optionally asynchronous ones that skip synchronization barriers,
 * reaching the platform's async factory or constructor through reflection. At object init it wraps
 * an async main-looper handler in a coroutines HandlerContext, keeping null when that construction
 * fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixvonix.lib

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.HandlerContext

object MainThreadHandler {
    /**
     * runCatching turns any failure here into null instead of failing the object's initialization.
     */
    private val main: HandlerDispatcher? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true), "Main")
    }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            // From API 28 the static Handler.createAsync factory is called reflectively.
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                method.invoke(null, looper) as Handler
            } else {
                // Below API 28 it tries the (Looper, Callback, boolean async) constructor; if that
                // constructor is absent, it falls back to a plain synchronous Handler.
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }
}
