// Stand-in for the Google Mobile Ads SDK's internal logger (not served here).
package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;

public final class Checks {
    private static final String TAG = "Ads";

    static Context context;

    private Checks() {
    }

    static void initValues() {
    }

    static void logDebug(Object a, Object b) {
    }

    /**
     * Empty in this stub, so nothing is written, while the SDK's logger sends warnings to the
     * Android log.
     */
    static void warn(Object a) {
    }

    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
