/*
 * Acts as a lifecycle observer: on ON_CREATE it shows or hides itself by AdState.adsEnabled and
 * asks AdManager for one native ad, and on ON_DESTROY it destroys whatever ad it holds. A loaded
 * ad replaces the view's children through wrapAdView; a failed load changes nothing.
 */
package com.norsalix.art.ad

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.ixvonix.lib.AdHelper
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdState
import com.norsalix.art.activity.wrapAdView

/**
 * The AdMob native ad banner of a screen. It loads an ad when its screen is created, while ads are
 * on, shows the loaded ad inside itself and destroys the ad it holds with the screen.
 */
class AdmobNativeBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    /** The ad held: a NativeAppInstallAd, NativeContentAd or UnifiedNativeAd, or null. */
    @JvmField
    var nativeAd: Any? = null

    fun loadAd(context: Context) {
        // A context that is not an Activity loads nothing, since AdManager's load takes an
        // activity.
        val activity = context as? Activity ?: return
        val adUnitId = AdHelper.getAdStringFromApp("admob_native_ad_detail_banner_1")
        AdManager.getInstance().loadAd(activity, adUnitId, object : AdManager.AdListener {
            override fun onAdLoaded(ad: Any) {
                nativeAd = ad
                // Old children go first, so a second load shows only the newest ad; if wrapAdView
                // gives null the view is left empty.
                removeAllViews()
                context.wrapAdView(ad)?.let { addView(it) }
            }

            override fun onAdFailed(message: String) {
            }
        }, false, 1, false, false)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                visibility = if (AdState.adsEnabled) VISIBLE else GONE
                // A held nativeAd skips the load, so a repeated ON_CREATE keeps the current ad.
                if (AdState.adsEnabled && nativeAd == null) {
                    loadAd(context)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                when (val ad = nativeAd) {
                    is NativeContentAd -> ad.destroy()
                    is NativeAppInstallAd -> ad.destroy()
                    is UnifiedNativeAd -> ad.destroy()
                }
                // Cleared so a later ON_CREATE loads afresh; an ad of any other type is dropped
                // without destroy.
                nativeAd = null
            }
            else -> {
            }
        }
    }
}
