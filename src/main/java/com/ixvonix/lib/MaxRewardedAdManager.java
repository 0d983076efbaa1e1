/*
 * Manages one AppLovin MAX rewarded ad for one placement. loadAd creates or reuses the
 * MaxRewardedAd for an ad unit and activity, attaches the shared listener and starts loading;
 * showAd displays the ad and sets the app's ad-showing flag. The listener retries failed loads
 * with exponential backoff and reloads after a failed display. It also forwards load, reward and
 * hide events to rewardCallback and logs analytics events named from the placement's suffix.
 * rewardedAd must be set by loadAd before showAd or reloadAd is called, or they throw.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.PaintingApplication;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class MaxRewardedAdManager extends BaseAdManager {
    /**
     * AdHelper maps this placement to the suffix that begins every analytics event name; when the
     * suffix is null, the event is not logged.
     */
    public final String adPlace;
    public MaxRewardedAd rewardedAd;
    /**
     * Optional outside callback; each forwarding step checks it for null, so while it is null
     * those events are dropped.
     */
    public RewardedAdListener rewardCallback;
    /**
     * Counts load failures since the last success and sets the retry delay; it is a double because
     * it goes straight into Math.pow.
     */
    public double retryAttempt;
    /**
     * When true, onAdHidden starts loading another ad.
     */
    public boolean rewardPending;
    /**
     * A single listener per manager, attached to each MaxRewardedAd that loadAd creates.
     */
    public final MaxRewardedAdListener listener;

    public MaxRewardedAdManager(final String adPlace) {
        super();
        if (adPlace != null) {
            this.adPlace = adPlace;
            this.listener = new MaxRewardedAdListener() {
                // Set by onUserRewarded and cleared by onAdHidden, so each close event reports
                // whether that showing granted a reward.
                public boolean rewarded;

                @Override
                public void onAdClicked(MaxAd ad) {
                    String suffix = AdHelper.INSTANCE.getAdPlaceSuffix(MaxRewardedAdManager.this.adPlace);
                    if (suffix != null) {
                        AnalyticsLogger.logEvent("adType", "max", "" + suffix + "_Click");
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                    // A failed display starts a fresh load, so an ad can be ready for the next
                    // attempt.
                    MaxRewardedAdManager.this.reloadAd();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    MaxRewardedAdManager manager = MaxRewardedAdManager.this;
                    if (manager.rewardPending) {
                        manager.reloadAd();
                    }
                    RewardedAdListener callback = MaxRewardedAdManager.this.rewardCallback;
                    if (callback != null) {
                        callback.onAdHidden();
                    }
                    String suffix = AdHelper.INSTANCE.getAdPlaceSuffix(MaxRewardedAdManager.this.adPlace);
                    if (suffix != null) {
                        // The reward flag picks the close event; clearing it here keeps one
                        // showing's reward from marking the next close.
                        if (rewarded) {
                            AnalyticsLogger.logEvent("adType", "max", "" + suffix + "_Close_Rewarded");
                            rewarded = false;
                        } else {
                            AnalyticsLogger.logEvent("adType", "max", "" + suffix + "_Close_No_Rewarded");
                        }
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, int errorCode) {
                    // Increments before the delay is computed, so the first failure waits 2^1 = 2
                    // s, the third waits 2^3 = 8000 ms, and the seventh and later are capped at
                    // 2^6 = 64000 ms.
                    double attempt = MaxRewardedAdManager.this.retryAttempt += 1.0;
                    // Retry after 2^attempt seconds, at most 64
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6.0, attempt)));
                    // new Handler() binds to the calling thread's Looper, so this callback must
                    // arrive on a thread that has one, and the retry runs on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                MaxRewardedAd maxRewardedAd = MaxRewardedAdManager.this.rewardedAd;
                                if (maxRewardedAd != null) {
                                    // Reloads only while the ad still has an activity; otherwise
                                    // the delayed retry does nothing.
                                    if (maxRewardedAd.getActivity() != null) {
                                        MaxRewardedAdManager.this.reloadAd();
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
                            } catch (IllegalArgumentException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                return;
                            }
                            throw null;
                        }
                    }, delayMillis);
                    // Each failure logs the suffix plus _Request with result fail; onAdLoaded logs
                    // the same event name with result success.
                    String suffix = AdHelper.INSTANCE.getAdPlaceSuffix(MaxRewardedAdManager.this.adPlace);
                    if (suffix != null) {
                        String eventName = "" + suffix + "_Request";
                        Bundle bundle = new Bundle();
                        bundle.putString("result", "fail");
                        bundle.putString("adType", "max");
                        AnalyticsLogger.logEvent(eventName, bundle);
                    }
                    // Only when the show-ad-ID flag is on, records the failure together with this
                    // manager's debug info.
                    if (AdIdPrefs.showAdId) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(MaxRewardedAdManager.this.getDebugInfo());
                        AdDebugLog.loadFailed(sb.toString());
                    }
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    MaxRewardedAdManager manager = MaxRewardedAdManager.this;
                    // A success resets the backoff, so the next failure waits 2 s again.
                    manager.retryAttempt = 0.0;
                    RewardedAdListener callback = manager.rewardCallback;
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                    String suffix = AdHelper.INSTANCE.getAdPlaceSuffix(MaxRewardedAdManager.this.adPlace);
                    if (suffix != null) {
                        String eventName = "" + suffix + "_Request";
                        Bundle bundle = new Bundle();
                        bundle.putString("result", "success");
                        bundle.putString("adType", "max");
                        AnalyticsLogger.logEvent(eventName, bundle);
                    }
                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {
                    String suffix = AdHelper.INSTANCE.getAdPlaceSuffix(MaxRewardedAdManager.this.adPlace);
                    if (suffix != null) {
                        AnalyticsLogger.logEvent("adType", "max", "" + suffix + "_Show");
                    }
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // Remembered until onAdHidden chooses which close event to log.
                    rewarded = true;
                    RewardedAdListener callback = MaxRewardedAdManager.this.rewardCallback;
                    if (callback != null) {
                        // Each reward is passed on as a new VideoRewardItem (amount 1, type
                        // video); the MaxReward values are not used.
                        callback.onRewardEarned(new VideoRewardItem());
                    }
                    String suffix = AdHelper.INSTANCE.getAdPlaceSuffix(MaxRewardedAdManager.this.adPlace);
                    if (suffix != null) {
                        AnalyticsLogger.logEvent("adType", "max", "" + suffix + "_Finish");
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {
                }
            };
            return;
        }
        Intrinsics.checkNotNullParameter(adPlace, "adPlace");
        throw null;
    }

    /**
     * Returns at once if the current ad is ready and belongs to the same activity, so repeated
     * calls keep an ad that is already loaded. Otherwise it takes an instance from
     * MaxRewardedAd.getInstance, attaches the listener and starts a load, replacing any earlier
     * ad. A null adId or activity makes the Intrinsics check throw.
     */
    public final void loadAd(String adId, Activity activity) {
        if (adId == null) {
            Intrinsics.checkNotNullParameter(adId, "");
            throw null;
        } else if (activity != null) {
            boolean alreadyLoaded = false;
            if (this.rewardedAd != null) {
                MaxRewardedAd maxRewardedAd = this.rewardedAd;
                if (maxRewardedAd != null) {
                    if (maxRewardedAd.isReady()) {
                        MaxRewardedAd maxRewardedAd2 = this.rewardedAd;
                        if (maxRewardedAd2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
                            throw null;
                        } else if (Intrinsics.areEqual(maxRewardedAd2.getActivity(), activity)) {
                            alreadyLoaded = true;
                        }
                    }
                    if (alreadyLoaded) {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
                    throw null;
                }
            }
            MaxRewardedAd instance = MaxRewardedAd.getInstance(adId, activity);
            Intrinsics.checkNotNullExpressionValue(instance, "MaxRewardedAd.getInstance(adId, activity)");
            this.rewardedAd = instance;
            this.adUnitId = adId;
            instance.setListener(this.listener);
            reloadAd();
        } else {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        }
    }

    /**
     * Logs the start-show event, shows the ad and sets the app-wide ad-showing flag; this method
     * does not check readiness, which isReady reports.
     */
    @Override
    public final void showAd() {
        String adPlaceSuffix = AdHelper.INSTANCE.getAdPlaceSuffix(this.adPlace);
        if (adPlaceSuffix != null) {
            AnalyticsLogger.logEvent("adType", "max", "" + adPlaceSuffix + "_Start_Show");
        }
        MaxRewardedAd maxRewardedAd = this.rewardedAd;
        if (maxRewardedAd != null) {
            maxRewardedAd.showAd();
            if (AdIdPrefs.showAdId) {
                StringBuilder sb = new StringBuilder();
                sb.append(getDebugInfo());
                AdDebugLog.showing(sb.toString());
            }
            PaintingApplication.Companion companion = PaintingApplication.Companion;
            PaintingApplication.setAdShowing(true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
        throw null;
    }

    /**
     * Starts a new load on the existing ad; the result comes back through the listener's
     * onAdLoaded or onAdLoadFailed.
     */
    public final void reloadAd() {
        MaxRewardedAd maxRewardedAd = this.rewardedAd;
        if (maxRewardedAd != null) {
            maxRewardedAd.loadAd();
            if (AdIdPrefs.showAdId) {
                StringBuilder sb = new StringBuilder();
                sb.append(getDebugInfo());
                AdDebugLog.loading(sb.toString());
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
            throw null;
        }
    }

    /**
     * Returns false before loadAd has created an ad, where showAd and reloadAd would throw.
     */
    @Override
    public final boolean isReady() {
        MaxRewardedAd maxRewardedAd = this.rewardedAd;
        if (maxRewardedAd == null) {
            return false;
        }
        if (maxRewardedAd != null) {
            return maxRewardedAd.isReady();
        }
        Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
        throw null;
    }
}
