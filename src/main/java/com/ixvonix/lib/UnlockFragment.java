/*
 * On each card tap, the fragment decides whether to open the painting at once or to show a
 * rewarded ad first, through one of two ad systems. The TaskActions built in unlockAndOpen reaches
 * both ad paths through RewardAdCallback: unlockTask records the card in preferences and openTask
 * starts the painting. The fields track whether an ad is showing or awaited and hold the timer
 * that waits for a slow load, which onDestroy cancels.
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Set;

import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * A list of painting cards whose special cards (video_sub 1) open only after a rewarded ad. A card
 * entered once (prefTaskIdSetShownEnterAd) or unlocked by an ad opens at once, as do all cards
 * for subscribers. While the ad loads, it waits for it with an UnlockCountDownTimer.
 */
public class UnlockFragment extends Fragment implements PaintingTaskHost {
    /**
     * Set to true only in the AdManager load path below; setWaitingForAd lets other classes change
     * it.
     */
    public boolean waitingForAd;
    public boolean rewardAdShowing;
    public UnlockCountDownTimer unlockTimer;

    public static void setWaitingForAd(UnlockFragment fragment, boolean waiting) {
        fragment.waitingForAd = waiting;
    }

    @Override
    public void setRewardAdShowing(boolean showing) {
        rewardAdShowing = showing;
    }

    /** Opens brief's painting from source, after the rewarded ad when the card is locked. */
    public void unlockAndOpen(PaintingTaskBrief brief, String source) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        PaintingTaskHost.TaskActions actions = new PaintingTaskHost.TaskActions(this) {
            @Override
            public void unlockTask(String id, boolean flag) {
                // Once the id is added, the card passes the check below on every later tap and
                // opens without an ad.
                Set<String> unlocked = Preferences.INSTANCE.getStringSet(activity, "prefTaskIdSetShownEnterAd");
                unlocked.add(id);
                Preferences.INSTANCE.putStringSet(activity, "prefTaskIdSetShownEnterAd", unlocked);
            }

            @Override
            public void openTask(String id) {
                activity.startActivity(PaintingTaskActivity.newIntent(activity, id, source));
            }
        };
        // Any one of these conditions opens the card directly: it is not a special card, ads are
        // off, it was unlocked before, or the every-N-times helper skips the ad this time. For
        // example, a card whose video ad value is 0 opens even when ads are on.
        if (brief.getVideoAd() != 1 || !AdState.adsEnabled
                || Preferences.INSTANCE.getStringSet(activity, "prefTaskIdSetShownEnterAd").contains(brief.getId())
                || !ShowAdEveryNTimesHelper.Companion.shouldShowAd("ad_special_card", true, activity)) {
            actions.openTask(brief.getId());
            return;
        }
        // A new BooleanRef, starting false, is made for each tap and handed only to this callback.
        RewardAdCallback callback = new RewardAdCallback(actions, new BooleanRef(), brief);
        if (AdHelper.INSTANCE.isMaxSource("unlock")) {
            if (AdPlacementManager.INSTANCE.isAdReady("unlock")) {
                AdPlacementManager.INSTANCE.setAdListener("unlock", callback);
                setRewardAdShowing(true);
                AdPlacementManager.INSTANCE.showAd("unlock", false);
            } else {
                // When the ad is not ready, the listener is set after the load starts and nothing
                // is shown here; no timer runs on this path.
                AdPlacementManager.INSTANCE.loadAd(activity, "unlock", false, false);
                AdPlacementManager.INSTANCE.setAdListener("unlock", callback);
            }
            return;
        }
        // The listener is set before the ready check, so the callback hears the ad whether it is
        // shown now or after loading.
        AdManager.getInstance().setRewardListener(activity, callback, true);
        setRewardAdShowing(true);
        if (AdManager.getInstance().isRewardAdReady(activity)) {
            AdHelper.INSTANCE.showRewardAd(activity, "unlock", false);
            return;
        }
        AdManager.getInstance().loadRewardAd(activity, AdHelper.getAdStringFromApp("admob_reward_ad_enter_detail"), false);
        waitingForAd = true;
        // A timer left from an earlier tap is cancelled first, so at most one is counting down.
        if (unlockTimer != null) {
            unlockTimer.cancel();
        }
        // The timer runs 7000 ms in all, with a tick every 700 ms, while the ad loads.
        unlockTimer = new UnlockCountDownTimer(new RewardRequest(this), activity, 7000L, 700L);
        unlockTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from reaching a fragment that is already destroyed.
        if (unlockTimer != null) {
            unlockTimer.cancel();
        }
    }

    /** The request for the unlock ad made from one fragment. */
    public static final class RewardRequest {
        public final UnlockFragment fragment;

        public RewardRequest(UnlockFragment fragment) {
            this.fragment = fragment;
        }
    }
}
