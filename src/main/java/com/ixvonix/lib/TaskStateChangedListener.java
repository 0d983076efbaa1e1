/*
 * Both view-state callbacks run the same clearOverlays on the activity, whatever the origin of the
 * change.
 */
package com.ixvonix.lib;

import android.graphics.PointF;
import android.view.View;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.view.PaintingTaskView;

/**
 * When the picture is moved or zoomed, drops the tap ripple and the reveal cover: both sit at view
 * positions that no longer match the picture.
 */
public final class TaskStateChangedListener implements PaintingTaskView.ViewStateListener {
    public final PaintingTaskActivity activity;

    public TaskStateChangedListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScaleChanged(float newScale, int origin) {
        clearOverlays();
    }

    @Override
    public void onCenterChanged(PointF newCenter, int origin) {
        clearOverlays();
    }

    private void clearOverlays() {
        // The overlay views may not exist yet, so each one is checked for null before it is
        // changed.
        if (activity.ivTouchAnimation != null) {
            activity.ivTouchAnimation.setVisibility(View.GONE);
        }
        // clearReveal is skipped when the reveal holds no bitmap, since nothing is then drawn to
        // clear.
        if (activity.ivSectionReveal != null && activity.ivSectionReveal.bitmap != null) {
            activity.ivSectionReveal.clearReveal();
        }
    }
}
