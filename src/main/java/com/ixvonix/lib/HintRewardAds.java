/*
 * Manages one rewarded ad for the hint place by walking the ad unit ids in list order. loadNext
 * advances adIndex and starts a load, each failed load calls loadNext again, and stepping past the
 * last id resets the state. The static rewardedAd and adIndex are the shared state. show displays
 * a loaded ad and then clears that state, so the next load starts from the first id.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzawx;
import com.norsalix.art.PaintingApplication;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HintRewardAds implements AdSystem {
    public static final HintRewardAds INSTANCE = new HintRewardAds();
    public static RewardedAdHandle rewardedAd;
    /**
     * The ids are read once, when the class initializes.
     */
    public static List<String> adIds = CollectionsKt.listOf(new String[]{AdHelper.getAdStringFromApp("ob_ad_id_rv_hint1"), AdHelper.getAdStringFromApp("ob_ad_id_rv_hint2"), AdHelper.getAdStringFromApp("ob_ad_id_rv_hint3")});
    /**
     * Position in adIds of the id being loaded; it is -1 before any attempt and after each reset.
     */
    public static int adIndex = -1;
    // A failed load moves on to the next ad unit id in the list
    public static RewardedLoadListener loadCallback = new RewardedLoadListener() {
        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            // loadNext runs first, so the logged id is the one now loading; e.g. a failure at
            // index 0 moves to 1 and logs adIds[1]. When index 2 fails, the reset leaves -1 and
            // nothing is logged.
            INSTANCE.loadNext("hint");
            if (AdIdPrefs.showAdId && adIndex >= 0 && adIndex < adIds.size()) {
                StringBuilder message = new StringBuilder("in ");
                message.append(adIds.get(adIndex));
                AdDebugLog.loadFailed(message.toString());
            }
        }

        @Override
        public void onRewardedAdLoaded() {
        }
    };

    @Override // com.ixvonix.lib.AdSystem
    public BaseAdManager showAd(String place, boolean force) {
        if (place == null) {
            Intrinsics.checkNotNullParameter(place, "place");
            throw null;
        }
        return null;
    }

    @Override // com.ixvonix.lib.AdSystem
    public void loadAd(Activity activity, String place, boolean rewardPending, boolean force) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        } else if (place == null) {
            Intrinsics.checkNotNullParameter(place, "place");
            throw null;
        } else if (force || AdIdState.adEnabled) {
            // Only the hint case can start a load; the other listed places end with no effect.
            switch (place.hashCode()) {
                case -1274442605:
                    place.equals("finish");
                    return;
                case -840442044:
                    place.equals("unlock");
                    return;
                case -567202649:
                    place.equals("continue");
                    return;
                case 3015911:
                    place.equals("back");
                    return;
                case 3202695:
                    if (place.equals("hint") && (!adIds.isEmpty())) {
                        // An existing handle, loaded or still loading, blocks a new load, so
                        // repeated calls do not restart the id sequence.
                        if (rewardedAd == null) {
                            loadNext(place);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public boolean isReady(String place) {
        if (place == null) {
            Intrinsics.checkNotNullParameter(place, "place");
            throw null;
        } else if (place.hashCode() == 3202695 && place.equals("hint")) {
            RewardedAdHandle ad = rewardedAd;
            return ad != null && ad.isLoaded();
        }
        return false;
    }

    public final void loadNext(String place) {
        // Advances only while a next id exists: with three ids, -1, 0 or 1 steps to 0, 1 or 2,
        // while 2 or an out-of-range value resets instead of loading.
        if (adIndex < adIds.size() - 1 && adIndex >= -1) {
            adIndex++;
            if (AdIdPrefs.showAdId && adIndex >= 0 && adIndex < adIds.size()) {
                StringBuilder message = new StringBuilder("in ");
                message.append(adIds.get(adIndex));
                AdDebugLog.loading(message.toString());
            }
            // Prefers the context held by ContextHolder and falls back to the application context;
            // if both are missing it throws NullPointerException.
            WeakReference<Context> contextRef = ContextHolder.contextRef;
            Context context = null;
            if (contextRef != null) {
                context = contextRef.get();
            }
            if (context == null) {
                Context appContext = PaintingApplication.appContext;
                if (appContext != null) {
                    context = appContext;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            RewardedAdHandle ad = new RewardedAdHandle(context, adIds.get(adIndex));
            // Stored before the request is sent, so loadAd sees it and starts no second load
            // meanwhile.
            rewardedAd = ad;
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest params = new AdRequest(builder);
            RewardedLoadListener listener = loadCallback;
            RewardedAdCore core = ad.core;
            // With no core the request is skipped, and loadCallback receives nothing from this
            // attempt.
            if (core != null) {
                try {
                    core.service.loadAd(AdRequestConverter.toParcel(core.context, params), new zzawx(listener, core));
                } catch (RemoteException e) {
                    // A RemoteException is only logged, and loadCallback is not called for it.
                    Checks.logError("#007 Could not call remote method.", e);
                }
            }
        } else {
            reset(place);
        }
    }

    public void reset(String place) {
        if (place == null) {
            Intrinsics.checkNotNullParameter(place, "place");
            throw null;
        } else if (place.hashCode() == 3202695 && place.equals("hint")) {
            rewardedAd = null;
            adIndex = -1;
        }
    }

    public final void show(Activity activity, String place, boolean force, RewardedShowCallback callback) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        } else if (place == null) {
            Intrinsics.checkNotNullParameter(place, "place");
            throw null;
        } else if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "adCallback");
            throw null;
        } else if (force || AdIdState.adEnabled) {
            // A destroyed or finishing activity, or a place other than hint, returns with the
            // state untouched.
            if (!activity.isDestroyed() && !activity.isFinishing() && place.hashCode() == 3202695 && place.equals("hint")) {
                RewardedAdHandle ad = rewardedAd;
                if (ad != null && ad.isLoaded()) {
                    if (AdIdPrefs.showAdId && adIndex >= 0 && adIndex < adIds.size()) {
                        StringBuilder message = new StringBuilder("in ");
                        message.append(adIds.get(adIndex));
                        AdDebugLog.showing(message.toString());
                    }
                    ad.show(activity, callback);
                }
                // The state is cleared whether or not an ad was shown, so the next loadAd starts
                // again from the first id.
                rewardedAd = null;
                adIndex = -1;
            }
        } else {
            // With ads disabled and no force, the hint state is dropped instead of showing.
            reset(place);
        }
    }
}
