/*
 * Single entry point for analytics. Every event goes through logEvent(name, params), which adds
 * the current userState as "user_state" and sends the event through FirebaseAnalytics for
 * appContext. Until appContext is set, events are dropped without an error.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events, sent to Firebase Analytics with the user state as a parameter.
 */
object AnalyticsLogger {
    @JvmField
    var appContext: Context? = null

    /**
     * Its value at send time is what each event carries.
     */
    @JvmField
    var userState = "new"

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Bundle? = null) {
        // With no context the call returns before anything is built or sent.
        val context = appContext ?: return
        val bundle = params ?: Bundle()
        // Written into the caller's Bundle itself, replacing any user_state it held; a null params
        // gets a fresh Bundle instead.
        bundle.putString("user_state", userState)
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }

    /** Logs name with the one parameter key=value. */
    @JvmStatic
    fun logEvent(key: String, value: String?, name: String) {
        // The argument order is key, value, then event name, unlike the other overload, where the
        // name comes first.
        val bundle = Bundle()
        bundle.putString(key, value)
        logEvent(name, bundle)
    }
}
