/*
 * A mutable row object for the task_info table. TaskInfoDaoImpl builds it from a cursor and binds
 * its fields back into the insert statement.
 */
package com.ixvonix.lib;

/**
 * A stored task brief: one row of task_info per task id. status is the ResourceStatus name;
 * userData, collect and collectTime belong to the user and survive a re-insert of the brief.
 */
public final class TaskInfo {
    public String id;
    public String title;
    public String preview;
    public String previewClean;
    public String url;
    public String status;
    public String userData;
    /**
     * Boxed so that a NULL column maps to null rather than a number; readRow checks isNull before
     * reading these two.
     */
    public Long collect;
    public Long collectTime;
    public int subScript;
    public int taskType;
    public String previewAnimation;
    public int showGray;

    /**
     * The parameters follow the table's column order, which readRow relies on when it passes the
     * values positionally.
     */
    public TaskInfo(String id, String title, String preview, String previewClean, String url, String status, String userData, Long collect, Long collectTime, int subScript, int taskType, String previewAnimation, int showGray) {
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.previewClean = previewClean;
        this.url = url;
        this.status = status;
        this.userData = userData;
        this.collect = collect;
        this.collectTime = collectTime;
        this.subScript = subScript;
        this.taskType = taskType;
        this.previewAnimation = previewAnimation;
        this.showGray = showGray;
    }
}
