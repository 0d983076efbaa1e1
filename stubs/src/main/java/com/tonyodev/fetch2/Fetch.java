// Stand-in for Fetch2's download client (Fetch2 is not served here): HTTP GET into the request's file.
package com.tonyodev.fetch2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs up to two downloads at a time, HIGH priority first. Listeners are called on the download
 * thread: progress each time the whole percent changes, then completion or the error.
 */
public final class Fetch {
    private static final int TIMEOUT_MILLIS = 20000;

    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Integer> pending = ConcurrentHashMap.newKeySet();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "fetch-download");
                thread.setDaemon(true);
                return thread;
            });

    public static final class Impl {
        private static Fetch defaultInstance;

        /**
         * Builds a plain Fetch on the first call, unlike Fetch2, which throws when no default
         * configuration has been set.
         */
        public static synchronized Fetch getDefaultInstance() {
            if (defaultInstance == null) {
                defaultInstance = new Fetch();
            }
            return defaultInstance;
        }
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    /** A request whose id is already queued or running is not started twice. */
    public Fetch enqueue(Request request) {
        if (pending.add(request.getId())) {
            executor.execute(new Job(request));
        }
        return this;
    }

    private final class Job implements Runnable, Comparable<Job> {
        private final Request request;
        private final Download download;

        Job(Request request) {
            this.request = request;
            this.download = new Download(request);
        }

        @Override
        public int compareTo(Job other) {
            return other.request.getPriority().compareTo(request.getPriority());
        }

        @Override
        public void run() {
            Error error = null;
            Throwable throwable = null;
            try {
                error = download();
            } catch (IOException e) {
                error = Error.UNKNOWN_IO_ERROR;
                throwable = e;
            } finally {
                pending.remove(request.getId());
            }
            // These calls run on the download thread, unlike Fetch2, which posts listener
            // callbacks to the main thread. Added, queued and started events are never sent here.
            for (FetchListener listener : listeners) {
                if (error == null) {
                    listener.onCompleted(download);
                } else {
                    listener.onError(download, error, throwable);
                }
            }
        }

        private Error download() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try {
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    return Error.HTTP_NOT_FOUND;
                }
                if (code / 100 != 2) {
                    return Error.REQUEST_NOT_SUCCESSFUL;
                }
                long total = connection.getContentLengthLong();
                File file = new File(request.getFile());
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                long start = System.currentTimeMillis();
                try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long received = 0;
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                        received += read;
                        int progress = total > 0 ? (int) (received * 100 / total) : -1;
                        if (progress != download.progress) {
                            download.progress = progress;
                            long bytesPerSecond = received * 1000 / Math.max(1, System.currentTimeMillis() - start);
                            long eta = total > 0 && bytesPerSecond > 0 ? (total - received) * 1000 / bytesPerSecond : -1;
                            for (FetchListener listener : listeners) {
                                listener.onProgress(download, eta, bytesPerSecond);
                            }
                        }
                    }
                }
                download.progress = 100;
                return null;
            } finally {
                connection.disconnect();
            }
        }
    }
}
