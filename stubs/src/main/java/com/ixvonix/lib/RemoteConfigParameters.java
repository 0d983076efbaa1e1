// Stand-in for Firebase Remote Config's parameter helpers (not served here).
package com.ixvonix.lib;

import android.util.Log;

import java.util.Map;
import java.util.regex.Pattern;

final class RemoteConfigParameters {
    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private RemoteConfigParameters() {
    }

    /** The configs held by a cache. */
    static Map<String, String> getConfigsFromCache(Map<String, String> cache) {
        return cache;
    }

    /** The string value of key in a cache, or null. */
    static String getStringFromCache(Map<String, String> cache, String key) {
        return cache.get(key);
    }

    static void logParameterValueDoesNotExist(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
