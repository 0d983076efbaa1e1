/*
 * Each long press shows a new long-press guide dialog under the tag "long_press_guide".
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Long press on the painting screen's hint button: shows the long-press guide, which tells how a
 * long press on the picture picks the number under it.
 */
public final class HintLongClickListener implements View.OnLongClickListener {
    public final PaintingTaskActivity activity;

    public HintLongClickListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        new LongPressGuideDialogFragment().show(activity.getSupportFragmentManager(), "long_press_guide");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
