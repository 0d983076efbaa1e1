/*
 * A process-wide singleton from getInstance. Each getter looks the key up in defaults and returns
 * the value only when it has the requested type, otherwise the given default. For example,
 * getLong("show_ad_every_n_times_continue", 5) gives 2, while
 * getLong("enable_privacy_policy_dialog", 5) gives 5 because that value is a Boolean.
 */
package com.ixvonix.lib

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The app's remote settings: each key answers the default the app sets here, as no Firebase Remote
 * Config client is set up to fetch other values.
 */
class RemoteConfig private constructor() {

    /** The app's bundled default of each key. */
    val defaults: Map<String, Any> = mapOf(
        "enable_privacy_policy_dialog" to true,
        "show_ad_every_n_times_special_card" to 1L,
        "show_ad_every_n_times_hint" to 1L,
        "show_ad_every_n_times_continue" to 2L,
        "gift_fb_group_link" to "https://www.facebook.com/groups/123456789012345/",
        "double_hints_progress" to 60L
    )

    /** The Firebase client; null while Firebase is not set up. */
    var firebaseRemoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig? = null

    fun getString(key: String, defaultValue: String): String = defaults[key] as? String ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = defaults[key] as? Boolean ?: defaultValue

    fun getLong(key: String, defaultValue: Long): Long = defaults[key] as? Long ?: defaultValue

    /** The painting progress, in percent, at which the double hints gift opens. */
    fun getDoubleHintsProgress(): Long = getLong("double_hints_progress", defaults["double_hints_progress"] as Long)

    /** A user is new on the day of install, as the analytics user state says. */
    fun isNewUser(): Boolean = AnalyticsLogger.userState == "new"

    companion object {
        var contextRef: WeakReference<Context>? = null

        /**
         * Created when the companion is initialised, on first use of the class.
         */
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
