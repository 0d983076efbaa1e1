package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.view.PaintingTaskView;

/**
 * Follows the load of the painting screen's task. While it loads the loading overlay shows; a
 * failed load offers the network dialog; a loaded task gets its drawing facility
 * (PaintingTaskPreview) and the screen is set up around it: the picture, the colour-group strip,
 * the progress bar and the time-on-screen count.
 */
public final class PaintingTaskObserver implements Observer<Resource<PaintingTask>> {
    public final PaintingTaskActivity activity;
    public final String taskId;

    public PaintingTaskObserver(PaintingTaskActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onChanged(Resource<PaintingTask> resource) {
        if (resource == null) {
            return;
        }
        switch (resource.status) {
            case LOADING:
                activity.showLoading();
                break;
            case ERROR:
                PaintingTaskActivity.checkNetwork(activity);
                break;
            case SUCCESS:
                PaintingTask task = resource.data;
                if (task != null && task != activity.paintingTask) {
                    showTask(task);
                }
                break;
        }
    }

    private void showTask(PaintingTask task) {
        activity.paintingTask = task;
        // Done in one sitting: nothing was painted when the task opened.
        activity.pendingOneTimeDone = task.getExecutedSectionCount() == 0;
        PaintingTaskPreview preview = new PaintingTaskPreview(task);
        activity.paintingTaskPreview = preview;
        PaintingTaskView taskView = PaintingTaskActivity.getTaskView(activity);
        taskView.setDrawingFacility(preview);
        activity.dismissNetworkDialog();
        PaintingTaskActivity.hideLoading(activity);
        PaintingTaskActivity.submitGroupList(activity);
        PaintingTaskActivity.updateGroupSelection(activity);
        PaintingTaskActivity.updateProgressBar(activity);
        if (activity.tvPaintGuide != null && Preferences.INSTANCE.getBoolean(activity, "prefPaintGuideShown", false)) {
            activity.tvPaintGuide.setVisibility(View.GONE);
        }
        taskView.getActivatedSectionAnimator().start();
        DurationTracker tracker = new DurationTracker();
        activity.durationTracker = tracker;
        if (activity.resumed) {
            tracker.resume();
            activity.animateIabButton();
        }
    }
}
