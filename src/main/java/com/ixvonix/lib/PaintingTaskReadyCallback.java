/*
 * Once the gift animation reports it is ready, starts the painting activity's double-hint
 * animation and then its timer.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class PaintingTaskReadyCallback implements GiftOpenAnimator.ReadyListener {
    public final PaintingTaskActivity activity;

    public PaintingTaskReadyCallback(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        // The animator is attached to the activity before it starts.
        activity.doubleHintAnimator.attach(activity);
        activity.doubleHintAnimator.start();
        activity.doubleHintsTimer.start();
    }
}
