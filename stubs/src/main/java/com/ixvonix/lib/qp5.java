// Stand-in for Firebase Remote Config's parameter helpers (not served here).
package com.ixvonix.lib;

import android.util.Log;

import java.util.Map;
import java.util.regex.Pattern;

final class qp5 {
    static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private qp5() {
    }

    /** The configs held by a cache. */
    static Map<String, String> a(Map<String, String> cache) {
        return cache;
    }

    /** The string value of key in a cache, or null. */
    static String b(Map<String, String> cache, String key) {
        return cache.get(key);
    }

    static void a(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
