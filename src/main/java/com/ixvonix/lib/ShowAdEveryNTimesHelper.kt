/*
 * Decides for each ad location whether an ad should show, by comparing a per-location skip counter
 * in Preferences with an interval N read from RemoteConfig. New users get a separate N.
 * shouldShowAd advances the counter only when asked to and never resets it, even when it returns
 * true. Callers reset it through resetSkipTimes or resetAllSkipTimes.
 */
package com.ixvonix.lib

import android.content.Context

class ShowAdEveryNTimesHelper {
    companion object {
        val TAG = ShowAdEveryNTimesHelper::class.java.simpleName
        /**
         * These are the only locations with a skip-counter key, and resetAllSkipTimes walks
         * exactly this list.
         */
        val AD_LOCATIONS = arrayOf("ad_special_card", "ad_continue", "ad_hint")

        fun shouldShowAd(adLocation: String, shouldCount: Boolean, context: Context): Boolean {
            // An unknown location gets N = 1. The remote Long is narrowed with toInt(), and each
            // known default must be a Long or the cast throws.
            val showAdEveryNTimes = when (adLocation) {
                "ad_special_card" -> {
                    val remoteConfig = RemoteConfig.getInstance()
                    val defaultValue = remoteConfig.defaults["show_ad_every_n_times_special_card"] as Long
                    (if (remoteConfig.isNewUser()) remoteConfig.getLong("new_user_show_ad_every_n_times_special_card", defaultValue)
                    else remoteConfig.getLong("show_ad_every_n_times_special_card", defaultValue)).toInt()
                }
                "ad_hint" -> {
                    val remoteConfig = RemoteConfig.getInstance()
                    val defaultValue = remoteConfig.defaults["show_ad_every_n_times_hint"] as Long
                    (if (remoteConfig.isNewUser()) remoteConfig.getLong("new_user_show_ad_every_n_times_hint", defaultValue)
                    else remoteConfig.getLong("show_ad_every_n_times_hint", defaultValue)).toInt()
                }
                "ad_continue" -> {
                    val remoteConfig = RemoteConfig.getInstance()
                    val defaultValue = remoteConfig.defaults["show_ad_every_n_times_continue"] as Long
                    (if (remoteConfig.isNewUser()) remoteConfig.getLong("new_user_show_ad_every_n_times_continue", defaultValue)
                    else remoteConfig.getLong("show_ad_every_n_times_continue", defaultValue)).toInt()
                }
                else -> 1
            }
            // N = 0 turns the ad off for that location.
            if (showAdEveryNTimes == 0) return false
            // An unknown location has no counter key, so its ad always shows.
            val skipTimesKey = getSkipTimesPrefKey(adLocation) ?: return true
            // With no stored counter yet, the ad shows. The key is created only by putInt, here or
            // in the reset methods.
            if (!Preferences.hasKey(context, skipTimesKey)) return true
            // Example: with N = 3 and a stored value of 1, skipTimes is 2, which is below 3, so 2
            // is stored and false returned. On the next call skipTimes is 3, so true is returned
            // and 2 stays stored until a reset.
            val skipTimes = Preferences.getInt(context, skipTimesKey, 0) + 1
            if (skipTimes >= showAdEveryNTimes) return true
            if (shouldCount) {
                Preferences.putInt(context, skipTimesKey, skipTimes)
            }
            return false
        }

        /**
         * This uses the putInt overload without a context, unlike shouldShowAd.
         */
        fun resetSkipTimes(adLocation: String) {
            getSkipTimesPrefKey(adLocation)?.let {
                Preferences.putInt(it, 0)
            }
        }

        /**
         * Every known location's counter is set to times, not only to zero.
         */
        fun resetAllSkipTimes(times: Int) {
            AD_LOCATIONS.forEach {
                getSkipTimesPrefKey(it)?.let { key ->
                    Preferences.putInt(key, times)
                }
            }
        }

        fun getSkipTimesPrefKey(adLocation: String): String? {
            return when (adLocation) {
                "ad_special_card" -> "prefAdSkipTimesSpecialCard"
                "ad_hint" -> "prefAdSkipTimesHint"
                "ad_continue" -> "prefAdSkipTimesContinue"
                else -> null
            }
        }
    }
}
