/*
 * While the unlock fragment is resumed, waits up to the timer's length for the rewarded unlock ad
 * to become ready. On each tick, once the ad is ready, it shows the ad, clears the fragment's
 * waiting state and stops the timer. When time runs out it shows the ad if it is ready, or else
 * toasts a failure and logs an analytics error event.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.norsalix.art.coloring.color.number.paint.warrior.R;

public final class UnlockCountDownTimer extends CountDownTimer {
    public final Activity activity;
    public final UnlockFragment.RewardRequest fragmentHolder;

    public UnlockCountDownTimer(UnlockFragment.RewardRequest fragmentHolder,
                                Activity activity, long millisInFuture,
                                long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragmentHolder = fragmentHolder;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // A fragment that is no longer resumed gets nothing, and its waiting flag is left as it
        // was.
        if (!fragmentHolder.fragment.isResumed()) {
            return;
        }
        UnlockFragment.setWaitingForAd(fragmentHolder.fragment, false);
        if (AdManager.getInstance().isRewardAdReady(activity)) {
            AdHelper.INSTANCE.showRewardAd(activity, "unlock", false);
            AnalyticsLogger.logEvent("RewardVideo_SpecialCard_show");
        } else {
            ToastFactory.INSTANCE.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show();
            Bundle bundle = new Bundle();
            bundle.putString("type", "Ad is not ready");
            AnalyticsLogger.logEvent("ErrorMessage_onCreate", bundle);
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (fragmentHolder.fragment.getActivity() != null && fragmentHolder.fragment.isResumed()
                && AdManager.getInstance().isRewardAdReady(activity)) {
            // cancel() only stops later ticks, so execution still continues to the block below,
            // which shows the ad under nearly the same conditions.
            cancel();
        }
        if (fragmentHolder.fragment.isResumed() && AdManager.getInstance().isRewardAdReady(activity)) {
            AdHelper.INSTANCE.showRewardAd(activity, "unlock", false);
            AnalyticsLogger.logEvent("RewardVideo_SpecialCard_show");
            UnlockFragment.setWaitingForAd(fragmentHolder.fragment, false);
            cancel();
        }
    }
}
