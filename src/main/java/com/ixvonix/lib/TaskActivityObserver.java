/*
 * Observes LiveData values of any type and dispatches on kind; every kind other than 0 takes the
 * hints branch. Each value is cast or compared according to its kind.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Follows the painting screen's view models, by kind: 0 the load progress of the task in percent,
 * shown on the loading overlay; 1 whether unlimited hints are granted, which hides the hint count
 * and the double hints gift.
 */
public final class TaskActivityObserver implements Observer<Object> {
    public final int kind;
    public final PaintingTaskActivity activity;

    public TaskActivityObserver(int kind, PaintingTaskActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            // Kind 0 expects Integer values. A null reads as 0, so the overlay shows "0%".
            int progress = value != null ? (Integer) value : 0;
            LoadingViewHolder holder = activity.loadingViewHolder;
            // The holder's views may be absent, so each one is updated only if it exists. Both are
            // made visible on every update.
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(progress);
            }
            if (holder.loadingText != null) {
                holder.loadingText.setVisibility(View.VISIBLE);
                holder.loadingText.setText(progress + "%");
            }
        } else {
            // Anything but Boolean.TRUE counts as locked, null included. The gift is only hidden
            // here, never shown again.
            boolean unlocked = Boolean.TRUE.equals(value);
            activity.hintsUnlocked = unlocked;
            activity.updateHintRewardCount();
            if (unlocked && activity.ivGift != null) {
                activity.ivGift.setVisibility(View.GONE);
            }
        }
    }
}
