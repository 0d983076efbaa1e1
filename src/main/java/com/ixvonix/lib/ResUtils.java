/*
 * Static helper that cannot be instantiated; getString resolves the name through getIdentifier in
 * the app's own package, where an id of 0 means there is no such resource.
 */
package com.ixvonix.lib;

import android.content.Context;

/**
 * Resources looked up by name.
 */
public final class ResUtils {
    private ResUtils() {
    }

    /**
     * The string resource called name, or null when there is none.
     */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return context.getString(id);
    }
}
