/*
 * Paging calls create each time the list is invalidated. Every new source gets the same key and
 * color flags, and also the one PageState held here, so what that state keeps outlives any single
 * source.
 */
package com.ixvonix.lib;

import androidx.paging.DataSource;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Makes the online list's data sources, one per invalidation, all sharing one page state.
 */
public final class TaskDataSourceFactory extends DataSource.Factory<Integer, PaintingTaskBrief> {
    public final PageState paging = new PageState();
    public final String taskListKey;
    public final boolean showLightColor;
    public final boolean showDarkColor;

    public TaskDataSourceFactory(String taskListKey, boolean showLightColor, boolean showDarkColor) {
        this.taskListKey = taskListKey;
        this.showLightColor = showLightColor;
        this.showDarkColor = showDarkColor;
    }

    @Override
    public DataSource<Integer, PaintingTaskBrief> create() {
        return new PaintingTaskDataSource(taskListKey, showLightColor, showDarkColor, paging);
    }
}
