/*
 * Changes the painting's active colour group, reading the task from the activity at the moment of
 * the tap. Taps are ignored while there is no task, while the screen is exiting or while it is
 * loading.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTask;

/**
 * A tap on the colour-group strip makes that group the active one, as a long press on the picture
 * does.
 */
public final class GroupIdClickListener implements GroupIdAdapter.OnGroupClickListener {
    public final PaintingTaskActivity activity;

    public GroupIdClickListener(PaintingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupClick(int groupId) {
        PaintingTask task = activity.paintingTask;
        if (task == null || activity.exiting || PaintingTaskActivity.isLoading(activity)) {
            return;
        }
        // Tapping the group that is already active does nothing, so no redraw or strip update
        // runs.
        if (task.getActivatedGroup() != groupId) {
            task.setActivatedGroup(groupId);
            PaintingTaskActivity.getTaskView(activity).invalidate();
            PaintingTaskActivity.updateGroupSelection(activity);
        }
    }
}
