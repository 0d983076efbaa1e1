/*
 * Handles a rewarded ad in two steps: earning the reward marks it and adds the hints at once, and
 * only the later close posts the notice. Closing without a reward posts nothing.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * The reward of a hint ad from HintRewardAds: the reward adds count hints to the bank, and when
 * the ad closes the "+count" notice flies into the hint button.
 */
public final class HintAdsRewardListener extends RewardedShowCallback {
    public final PaintingTaskActivity activity;
    public final int count;
    public boolean rewarded;

    public HintAdsRewardListener(PaintingTaskActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onUserEarnedReward(AdReward reward) {
        rewarded = true;
        // Set before the hints are added, so the count change HintCountObserver receives leaves
        // the badge as it is until the notice lands.
        activity.rewardNotifying = true;
        PaintingTaskActivity.getHintRewardViewModel(activity).rewardHints(count);
    }

    @Override
    public void onRewardedAdClosed() {
        if (rewarded) {
            // Cleared first, so a repeated close posts the notice only once.
            rewarded = false;
            PaintingTaskActivity.postRewardNotify(activity, count);
        }
    }
}
