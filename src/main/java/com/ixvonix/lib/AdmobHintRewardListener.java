/*
 * Subclass of HintRewardListener that forwards only paintingActivity and count to it, so the AdMob
 * path gets the same reward handling.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * The reward of a hint ad from AdManager's AdMob rewarded ad of activity, handled as a MAX hint
 * ad's: the hints go to the bank of paintingActivity.
 */
public final class AdmobHintRewardListener extends HintRewardListener {
    public AdmobHintRewardListener(Activity activity, PaintingTaskActivity paintingActivity, int count) {
        super(paintingActivity, count);
    }
}
