package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads task content through Fetch and reports each download to the listener of its task, on
 * the download thread.
 */
public final class DownloadManager {
    public static final DownloadManager instance = new DownloadManager();
    public static final Queue queue = new Queue();

    public interface Listener {
        void onError(String taskId, String errorMsg, Throwable throwable);

        void onProgress(String taskId, int progress);

        void onComplete(String taskId);
    }

    /**
     * Running downloads by request id. A task enqueued again while its file is still downloading
     * takes over the events of that download.
     */
    public static final class Queue implements FetchListener {
        private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
        private Fetch fetch;

        public synchronized void enqueue(DownloadTask task) {
            if (fetch == null) {
                fetch = Fetch.Impl.getDefaultInstance();
                fetch.addListener(this);
            }
            tasks.put(task.request.getId(), task);
            fetch.enqueue(task.request);
        }

        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            DownloadTask task = tasks.get(download.getId());
            if (task != null) {
                task.listener.onProgress(task.taskId, download.getProgress());
            }
        }

        @Override
        public void onCompleted(Download download) {
            DownloadTask task = tasks.remove(download.getId());
            if (task != null) {
                task.listener.onComplete(task.taskId);
            }
        }

        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            DownloadTask task = tasks.remove(download.getId());
            if (task != null) {
                task.listener.onError(task.taskId, error.name(), throwable);
            }
        }
    }
}
