/*
 * Writes ad debug messages to logcat and, when ContextHolder yields a context, also shows each one
 * as a short toast. The loading, loadFailed and showing helpers only prefix the message and route
 * it through log.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Debug output of ad ids while "show ad id" is on: a log line and a short toast.
 */
public final class AdDebugLog {
    private static final String TAG = "AdDebugLog";

    private AdDebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
        // When contextRef is null or its get() returns null, only the log line is written.
        Context context = ContextHolder.contextRef != null ? ContextHolder.contextRef.get() : null;
        if (context != null) {
            // The toast is posted to the main looper, so log can be called from any thread.
            new Handler(Looper.getMainLooper()).post(() ->
                    ToastFactory.INSTANCE.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }

    /** An ad of the given ad-unit id starts loading; ad is the ad's debug text, such as "in <id>". */
    public static void loading(String ad) {
        log("loading " + ad);
    }

    public static void loadFailed(String ad) {
        log("load failed " + ad);
    }

    public static void showing(String ad) {
        log("showing " + ad);
    }
}
