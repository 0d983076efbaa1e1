/*
 * This is the MAX-side twin of HintAdsRewardListener. Earning the reward marks it, sets the
 * activity's rewardNotifying flag and adds the hints, and hiding the ad then posts the notice
 * once. Every other callback does nothing, so a failed load or an unwatched ad changes no hints.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * The reward of a hint ad from the MAX ad system: the reward adds count hints to the bank, and
 * when the ad closes the "+count" notice flies into the hint button.
 */
public class HintRewardListener implements RewardedAdListener {
    public final PaintingTaskActivity activity;
    public final int count;
    public boolean rewarded;

    public HintRewardListener(PaintingTaskActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardEarned(AdReward reward) {
        rewarded = true;
        // Set before the hints are added, so HintCountObserver holds the badge back while the
        // notice is pending.
        activity.rewardNotifying = true;
        PaintingTaskActivity.getHintRewardViewModel(activity).rewardHints(count);
    }

    @Override
    public void onAdHidden() {
        if (rewarded) {
            // Cleared first, so a second hide posts nothing.
            rewarded = false;
            PaintingTaskActivity.postRewardNotify(activity, count);
        }
    }
}
