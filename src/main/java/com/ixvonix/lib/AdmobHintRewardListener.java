package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * The reward of a hint ad from AdManager's AdMob rewarded ad of activity: the reward adds count
 * hints to the bank of paintingActivity, and when the ad closes the "+count" notice flies into
 * its hint button.
 */
public final class AdmobHintRewardListener implements RewardedAdListener {
    public final Activity activity;
    public final PaintingTaskActivity paintingActivity;
    public final int count;
    public boolean rewarded;

    public AdmobHintRewardListener(Activity activity, PaintingTaskActivity paintingActivity, int count) {
        this.activity = activity;
        this.paintingActivity = paintingActivity;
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
        paintingActivity.rewardNotifying = true;
        PaintingTaskActivity.getHintRewardViewModel(paintingActivity).rewardHints(count);
    }

    @Override
    public void onAdHidden() {
        if (rewarded) {
            rewarded = false;
            PaintingTaskActivity.postRewardNotify(paintingActivity, count);
        }
    }
}
