/*
 * Resolves ad unit identifier strings by resource name and drives reward-ad display for the
 * painting app. Lookups go through getAdString, which reads the shared adNameCache first and falls
 * back to ResUtils, storing only non-null results; cacheAdStrings can fill that cache up front for
 * preloadedAdNames. isMaxSource picks the mediation source for a placement from remote config.
 * showRewardAd logs a start event, flags an ad as showing and shows AdManager's reward ad for the
 * activity when ads are enabled or hasSeenAd is set.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.norsalix.art.PaintingApplication

object AdHelper {
    val TAG: String = AdHelper::class.java.simpleName
    /**
     * Resource-string names that cacheAdStrings loads eagerly, so later getAdString calls for them
     * hit the cache.
     */
    val preloadedAdNames = listOf(
        "admob_reward_ad_get_hint",
        "admob_native_ad_detail_banner_1",
        "admob_native_ad_detail_banner_2",
        "admob_native_ad_detail_banner_3",
        "admob_banner_ad_detail_banner_1",
        "admob_ad_id_continue_1_ins",
        "admob_reward_ad_enter_detail",
        "max_ad_id_inter_continue",
        "max_ad_id_banner",
        "max_ad_id_rv"
    )

    @JvmStatic
    fun getAdStringFromApp(adName: String): String {
        val contextRef = ContextHolder.contextRef
        // Prefers the held context; if its reference is cleared or no holder reference exists,
        // falls back to the application instance, whose force-unwrap throws when that instance is
        // null.
        val context: Context = if (contextRef != null) {
            contextRef.get() ?: PaintingApplication.instance!!
        } else {
            PaintingApplication.instance!!
        }
        return getAdString(context, adName)
    }

    /**
     * Keyed by resource name; writes are synchronized on the map itself, while the read in
     * getAdString is not.
     */
    val adNameCache = HashMap<String, String>()

    /** Starts the AdMob SDK; called once at app start. */
    @JvmStatic
    fun onCreate(context: Context) {
        MobileAds.initialize(context)
    }

    fun cacheAdStrings(context: Context) {
        for (adName in preloadedAdNames) {
            synchronized(adNameCache) {
                adNameCache[adName] = ResUtils.getString(context, adName)
            }
        }
    }

    fun isMaxSource(adPlace: String): Boolean {
        val remoteConfig = RemoteConfig.getInstance()
        var adSource = "ads"
        // "hint" and "unlock" share one key and "continue" has its own; any other placement
        // returns early with false, because the default "ads" never equals "max".
        val keyName = when (adPlace) {
            "hint", "unlock" -> "mediation_source_rv_unlock"
            "continue" -> "mediation_source_inter_continue"
            else -> return "max" == adSource
        }
        // Remote config is consulted only for keys that have a registered default, which doubles
        // as the fallback and must be a String or the cast throws.
        if (remoteConfig.defaults.containsKey(keyName)) {
            adSource = remoteConfig.getString(keyName, remoteConfig.defaults[keyName] as String)
        }
        return "max" == adSource
    }

    fun isLegacyPlace(adPlace: String): Boolean = false

    @JvmStatic
    fun getAdString(context: Context, name: String): String {
        var value = adNameCache[name]
        // On a cache miss the resource is loaded; a null result yields "" and is not cached, so
        // the next call tries the lookup again.
        if (value == null) {
            val loaded: String? = ResUtils.getString(context, name)
            if (loaded != null) {
                synchronized(adNameCache) {
                    adNameCache[name] = loaded
                }
                value = loaded
            } else {
                value = ""
            }
        }
        return value ?: ""
    }

    fun showRewardAd(activity: Activity, adPlace: String, hasSeenAd: Boolean) {
        val suffix = getAdPlaceSuffix(adPlace)
        // Only known placements log, e.g. "hint" logs "RV_Hint_Start_Show"; unknown placements
        // skip the event but still continue.
        if (suffix != null) {
            AnalyticsLogger.logEvent(
                "adType",
                "admob",
                "RV" + suffix + "_Start_Show"
            )
        }
        // Set before the enable check and the ad lookup, so it is set even when no ad ends up
        // being shown.
        PaintingApplication.setAdShowing(true)
        val adManager = AdManager.getInstance()
        if (AdIdState.adEnabled || hasSeenAd) {
            val ad = adManager.getRewardAd(activity, false) ?: return
            ad.show()
            if (AdIdState.showAdId) {
                // Finds the ad name by scanning the keys for a reference whose referent is this
                // exact activity, compared by identity; "unknown" is kept when none matches.
                var adName: String? = "unknown"
                for (ref in adManager.rewardAdNames.keys) {
                    if (ref.get() === activity) {
                        adName = adManager.rewardAdNames[ref]
                        break
                    }
                }
                AdDebugLog.log(StringBuilder("rv ").append(adName).toString())
            }
        }
    }

    /**
     * Null for unlisted placements, which makes showRewardAd skip its analytics event.
     */
    fun getAdPlaceSuffix(adPlace: String): String? = when (adPlace) {
        "hint" -> "_Hint"
        "unlock" -> "_SpecialCard"
        "unlock_new" -> "_NewCard"
        "finish" -> "_Finish"
        "splash" -> "_OpenScreen"
        "back" -> "_Back"
        "continue" -> "_Continue"
        else -> null
    }
}
