package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Starts the hint timers once the painting task is ready.
 */
public final class PaintingTaskReadyCallback implements PaintingTaskHelper.ReadyListener {
    public final PaintingTaskActivity activity;

    public PaintingTaskReadyCallback(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    /**
     * The hint timer is bound to the activity before it starts. Both timers start on each call.
     */
    @Override
    public void onReady() {
        activity.hintTimerHelper.bind(activity);
        activity.hintTimerHelper.start();
        activity.doubleHintsTimer.start();
    }
}
