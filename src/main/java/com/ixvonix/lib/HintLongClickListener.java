package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Long press on the painting screen's hint button. The press is left unhandled, so it has no
 * effect of its own.
 */
public final class HintLongClickListener implements View.OnLongClickListener {
    public final PaintingTaskActivity activity;

    public HintLongClickListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
