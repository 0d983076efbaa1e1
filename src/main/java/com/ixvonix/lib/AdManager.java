/*
 * Process-wide entry point for AdMob ads, reached through getInstance. Native ads are built fresh
 * on each loadAd call and handed to the caller's listener. Rewarded ads are kept one per activity,
 * in maps keyed by weak references and matched by the referent's identity. A single interstitial
 * is shared by all activities and dropped once it is shown. Every path first checks adsDisabled;
 * disableAds sets it, nothing here clears it, and clearAds empties all the ads held.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService;
import com.norsalix.art.PaintingApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's AdMob ads: native ads loaded on request, one rewarded video ad per activity and one
 * interstitial.
 * disableAds turns them off for the rest of the process.
 */
public final class AdManager {
    /**
     * Created eagerly with the class, so getInstance always returns the same object.
     */
    private static final AdManager INSTANCE = new AdManager();

    /** The ad-unit name each activity's rewarded ad was loaded for. */
    public final Map<WeakReference<Activity>, String> rewardAdNames = new HashMap<>();

    /**
     * WeakReference has identity equals, so a freshly made key never finds an old one. Lookups
     * therefore scan the entries and compare get() with the activity.
     */
    private final Map<WeakReference<Activity>, RewardedVideoAd> rewardAds = new HashMap<>();

    /**
     * Null when none has been requested, or when the last one was shown or cleared.
     */
    private InterstitialAd interstitialAd;

    /**
     * Once true it stays true for this object, which is the only instance.
     */
    private boolean adsDisabled;

    /** The Firebase measurement service that ad-unit exposures are reported to. */
    public final IAppMeasurementDynamiteService measurementService = new IAppMeasurementDynamiteService();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public interface AdListener {
        void onAdLoaded(Object ad);

        void onAdFailed(String message);
    }

    /**
     * Loads one native ad of any format (app install, content or unified) for adUnitId. The result
     * goes to listener: the ad object, or the SDK's error code as text.
     */
    public void loadAd(Activity activity, String adUnitId, AdListener listener, boolean returnUrlsForImageAssets,
                       int adChoicesPlacement, boolean requestMultipleImages, boolean requestCustomMuteThisAd) {
        // A disabled manager still answers through the listener, so the caller gets a failure
        // callback rather than silence.
        if (adsDisabled) {
            listener.onAdFailed("ads disabled");
            return;
        }
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(returnUrlsForImageAssets)
                .setAdChoicesPlacement(adChoicesPlacement)
                .setRequestMultipleImages(requestMultipleImages)
                .setRequestCustomMuteThisAd(requestCustomMuteThisAd)
                .build();
        // The same listener receives all three native formats, so onAdLoaded gets a plain Object
        // and the caller must check its type.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forAppInstallAd(listener::onAdLoaded)
                .forContentAd(listener::onAdLoaded)
                .forUnifiedNativeAd(listener::onAdLoaded)
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The SDK's integer error code is passed on only as decimal text; for
                        // example, 3 becomes "3".
                        listener.onAdFailed(String.valueOf(errorCode));
                    }
                })
                .withNativeAdOptions(options)
                .build();
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The rewarded ad of this activity; with create, one is made when it has none. Null when ads
     * are disabled or when there is none and create is false.
     */
    public RewardedVideoAd getRewardAd(Activity activity, boolean create) {
        if (adsDisabled) {
            return null;
        }
        // Entries whose activity has been collected yield null from get(), so they never match a
        // live activity.
        for (Map.Entry<WeakReference<Activity>, RewardedVideoAd> entry : rewardAds.entrySet()) {
            if (entry.getKey().get() == activity) {
                return entry.getValue();
            }
        }
        // With create false this never makes an ad, so isRewardAdReady and setRewardListener with
        // create false have no side effects.
        if (!create) {
            return null;
        }
        RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(activity);
        // The ad is stored before it is returned, so the next call for the same activity finds it
        // instead of making another.
        rewardAds.put(new WeakReference<>(activity), ad);
        return ad;
    }

    /** Whether this activity's rewarded ad has loaded and can be shown. */
    public boolean isRewardAdReady(Activity activity) {
        RewardedVideoAd ad = getRewardAd(activity, false);
        return ad != null && ad.isLoaded();
    }

    /** Sends the events of this activity's rewarded ad to listener; with create, the ad is made if there is none. */
    public void setRewardListener(Activity activity, RewardedAdListener listener, boolean create) {
        RewardedVideoAd ad = getRewardAd(activity, create);
        if (ad != null) {
            ad.setRewardedVideoAdListener(listener);
        }
    }

    /** Loads this activity's rewarded ad from adUnitId; without force, nothing loads while ads are off. */
    public void loadRewardAd(Activity activity, String adUnitId, boolean force) {
        // force only bypasses AdIdState.adEnabled. adsDisabled still wins, because getRewardAd
        // then returns null.
        if (!force && !AdIdState.adEnabled) {
            return;
        }
        RewardedVideoAd ad = getRewardAd(activity, true);
        if (ad == null) {
            return;
        }
        // Any earlier name for this activity is removed first, matched by referent, so each
        // activity keeps at most one name entry.
        rewardAdNames.entrySet().removeIf(entry -> entry.getKey().get() == activity);
        rewardAdNames.put(new WeakReference<>(activity), adUnitId);
        ad.loadAd(adUnitId, new AdRequest.Builder().build());
    }

    /** Loads the interstitial from adUnitId unless one is loading or loaded. */
    public void loadInterstitialAd(Activity activity, String adUnitId) {
        // An interstitial that is loading or loaded is kept, so a repeated call neither restarts
        // the request nor switches to a different adUnitId.
        if (adsDisabled || (interstitialAd != null && (interstitialAd.isLoading() || interstitialAd.isLoaded()))) {
            return;
        }
        // The interstitial is built with the activity of this call.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isInterstitialAdReady() {
        return !adsDisabled && interstitialAd != null && interstitialAd.isLoaded();
    }

    /** Shows the loaded interstitial; false when there is none. */
    public boolean showInterstitialAd() {
        if (!isInterstitialAdReady()) {
            return false;
        }
        // The reference is cleared right after show, so isInterstitialAdReady turns false and the
        // next loadInterstitialAd makes a new interstitial.
        interstitialAd.show();
        interstitialAd = null;
        PaintingApplication.setAdShowing(true);
        return true;
    }

    public void disableAds() {
        // The flag is set first, so once the held ads are dropped every later load or lookup
        // returns early.
        adsDisabled = true;
        clearAds();
    }

    /**
     * Drops the interstitial and every rewarded ad and its name.
     */
    public void clearAds() {
        // Only references are dropped here; nothing is cancelled or destroyed on the ads
        // themselves.
        interstitialAd = null;
        rewardAds.clear();
        rewardAdNames.clear();
    }
}
