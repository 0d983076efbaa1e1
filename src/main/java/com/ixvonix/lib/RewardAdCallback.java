/*
 * Rewarded-ad listener for unlocking one painting task. A reward sets the shared flag and unlocks
 * the brief's task. When the ad closes, the host's reward-ad-showing flag is cleared; if a reward
 * was earned, the ad_special_card skip counter is reset and the task is opened. All other ad
 * events are ignored.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class RewardAdCallback implements RewardedAdListener {
    public final PaintingTaskHost.TaskActions listener;
    /**
     * Shared with the caller through a BooleanRef, so both sides see whether a reward arrived;
     * onAdHidden reads it.
     */
    public final BooleanRef rewardFlag;
    public final PaintingTaskBrief brief;

    @Override
    public final void onVideoStarted() {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onRewardedVideoCompleted() {
    }

    public RewardAdCallback(PaintingTaskHost.TaskActions listener, BooleanRef rewardFlag, PaintingTaskBrief brief) {
        this.listener = listener;
        this.rewardFlag = rewardFlag;
        this.brief = brief;
    }

    @Override
    public final void onRewardEarned(AdReward reward) {
        // A null reward is rejected by checkNotNullParameter, which throws.
        if (reward != null) {
            rewardFlag.element = true;
            listener.unlockTask(this.brief.getId(), false);
            return;
        }
        Intrinsics.checkNotNullParameter(reward, "rewardItem");
        throw null;
    }

    @Override
    public final void onAdHidden() {
        PaintingTaskHost.setRewardAdShowing(listener.owner, false);
        if (rewardFlag.element) {
            ShowAdEveryNTimesHelper.Companion.resetSkipTimes("ad_special_card");
            listener.openTask(this.brief.getId());
        }
    }
}
