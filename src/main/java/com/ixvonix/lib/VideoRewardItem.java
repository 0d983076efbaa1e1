/*
 * Fixed reward with amount 1 and type video; MaxRewardedAdManager passes one for each user reward.
 */
package com.ixvonix.lib;

public final class VideoRewardItem implements AdReward {
    @Override
    public final int getAmount() {
        return 1;
    }

    @Override
    public final String getType() {
        return "video";
    }
}
