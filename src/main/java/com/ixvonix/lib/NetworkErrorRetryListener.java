/*
 * Both buttons close the dialog first. Retry then shows the loading view, asks the cached resource
 * for the intent's "extra_id" task to load again, and restarts the network check.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * The buttons of the painting screen's network error dialog: cancel leaves the screen; retry
 * closes the dialog and loads the task again, with the check running anew.
 */
public final class NetworkErrorRetryListener implements NetworkErrorDialogFragment.Listener {
    public final PaintingTaskActivity activity;

    public NetworkErrorRetryListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dismissNetworkDialog();
        activity.finish();
    }

    @Override
    public void onRetry() {
        activity.dismissNetworkDialog();
        activity.showLoading();
        PaintingTaskResource resource = ExecutionLogger.taskMap.get(activity.getIntent().getStringExtra("extra_id"));
        // With no cached resource nothing is reloaded, but the check is still rescheduled.
        if (resource != null) {
            resource.loadTask();
        }
        // Removing the callback first leaves a single pending check, due 10 seconds (10000 ms)
        // from now.
        activity.handler.removeCallbacks(activity.networkCheckRunnable);
        activity.handler.postDelayed(activity.networkCheckRunnable, 10000L);
    }
}
