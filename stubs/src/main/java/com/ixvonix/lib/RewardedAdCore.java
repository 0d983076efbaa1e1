// Stand-in for the Google Mobile Ads SDK's rewarded ad internals (play-services-ads, not served
// here). The ad service fills a load unless a test has called MobileAds.setTestAdsFill(false), and
// then reports no fill. Showing a loaded ad plays it to the end: opened, reward earned, closed. An
// ad shows once. Events arrive on the main thread, as the SDK delivers them.
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zzawx;

public final class RewardedAdCore {
    public final Context context;
    public final String adUnitId;
    public final Service service = new Service();
    public boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardedAdCore(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public final class Service {
        /**
         * Fill follows MobileAds.getTestAdsFill() alone; the SDK makes a network request.
         */
        public void loadAd(AdRequest request, zzawx callback) throws RemoteException {
            handler.post(() -> {
                if (MobileAds.getTestAdsFill()) {
                    callback.onRewardedAdLoaded();
                } else {
                    callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    /**
     * Ignores the activity and draws nothing, where the SDK shows a full-screen ad.
     */
    void show(Activity activity, RewardedShowCallback callback) {
        if (!loaded) {
            handler.post(() -> callback.onRewardedAdFailedToShow(RewardedShowCallback.ERROR_CODE_NOT_READY));
            return;
        }
        loaded = false;
        handler.post(callback::onRewardedAdOpened);
        handler.post(() -> {
            // The SDK takes the reward from the ad unit.
            callback.onUserEarnedReward(new AdReward() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
            callback.onRewardedAdClosed();
        });
    }
}
