/*
 * Tracks a load task and its errors, with an executor that ExecutorFactory creates from the given
 * name. isLoaded reports only whether a task is set.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public final class TaskLoader {
    public LoadTask<? extends Loadable> result;
    public IOException loadError;
    public final ExecutorService executor;

    public final boolean isLoaded() {
        return result != null;
    }

    /**
     * A stored loadError is thrown first; otherwise the current task's error is thrown only when
     * its latest count exceeds seen, so latest 2 with seen 1 throws while equal counts do not.
     */
    public final void rethrowError() throws IOException {
        IOException loadError = this.loadError;
        if (loadError != null) {
            throw loadError;
        } else {
            LoadTask<? extends Loadable> currentTask = this.result;
            if (currentTask != null) {
                int seen = currentTask.seen;

                loadError = currentTask.error;
                if (loadError != null && currentTask.latest > seen) {
                    throw loadError;
                }
            }
        }
    }

    public TaskLoader(String name) {
        this.executor = ExecutorFactory.create(name);
    }
}
