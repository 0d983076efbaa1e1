/*
 * Stores every new count on the activity, treating null as 0. It refreshes the badge only when no
 * reward notice is in flight, but the stored count is always up to date.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Keeps the painting screen's hint count in step with the bank. While a "+N" notice is flying into
 * the hint button the badge waits; the notice refreshes it when it lands.
 */
public final class HintCountObserver implements Observer<Integer> {
    public final PaintingTaskActivity activity;

    public HintCountObserver(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer count) {
        activity.hintCount = count != null ? count : 0;
        if (!activity.rewardNotifying) {
            activity.updateHintRewardCount();
        }
    }
}
