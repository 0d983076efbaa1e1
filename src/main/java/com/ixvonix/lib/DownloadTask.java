package com.ixvonix.lib;

import com.tonyodev.fetch2.Request;

/**
 * One content download: the Fetch request, the listener told about it and the task it is for.
 */
public final class DownloadTask {
    public final Request request;
    public final DownloadManager.Listener listener;
    public final String taskId;

    public DownloadTask(Request request, DownloadManager.Listener listener, String taskId) {
        this.request = request;
        this.listener = listener;
        this.taskId = taskId;
    }
}
