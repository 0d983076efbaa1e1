/*
 * The static block fills registeredIds once, when the class is first loaded, with the names of the
 * folders under assets/tasks.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The tasks that ship inside the app, one folder each under assets/tasks/, which load without a
 * download.
 */
public final class TaskRegistry {
    public static final String ASSET_DIR = "tasks";
    public static final TaskRegistry instance = new TaskRegistry();
    public static final Set<String> registeredIds = new HashSet<>();

    static {
        // With no context held at class load, this block leaves the set empty and does not run
        // again for this process.
        WeakReference<Context> contextRef = ContextHolder.contextRef;
        Context context = contextRef != null ? contextRef.get() : null;
        if (context != null) {
            try {
                String[] ids = context.getAssets().list(ASSET_DIR);
                if (ids != null) {
                    Collections.addAll(registeredIds, ids);
                }
            } catch (IOException e) {
                // A failed asset listing is recorded, and the set is left as it stood.
                DensityUtils.reportError(e);
            }
        }
    }
}
