/*
 * Bridges rewarded-ad events to the hints store; only onRewardEarned and onAdHidden act, and the
 * other callbacks are empty. The earned reward credits the hints at once through the activity's
 * view model. The later close of the ad uses the rewarded flag to decide whether to hand a result
 * back.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * The reward of a hint ad shown from the store: the reward adds the merchandise's hints to the
 * bank, and when the ad closes a store opened for a result returns it (make_reward and
 * merchandise_info) and closes.
 */
public final class AdRewardListener implements RewardedAdListener {
    public final HintsStoreBaseActivity activity;
    public final MerchandiseItem merchandiseItem;
    /**
     * Set by onRewardEarned and cleared by onAdHidden. A close without an earned reward, or a
     * second close, therefore returns nothing.
     */
    public boolean rewarded;

    public AdRewardListener(HintsStoreBaseActivity activity, MerchandiseItem merchandiseItem) {
        this.activity = activity;
        this.merchandiseItem = merchandiseItem;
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
        // The amount is the merchandise count; a merchandise with count 5 adds 5 hints even if the
        // store never closes.
        activity.getHintRewardViewModel().rewardHints(merchandiseItem.merchandise.count);
    }

    @Override
    public void onAdHidden() {
        if (rewarded) {
            rewarded = false;
            // A store not opened for an immediate result stays open, and its hints are already in
            // the bank.
            if (activity.getIsImmediateResult()) {
                Intent intent = new Intent();
                intent.putExtra("make_reward", true);
                // The merchandise object itself goes into the extra, so its type must be one that
                // putExtra accepts.
                intent.putExtra("merchandise_info", merchandiseItem.merchandise);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
