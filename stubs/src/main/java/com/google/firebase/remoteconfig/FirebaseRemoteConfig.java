// Stand-in for Firebase Remote Config (not served here): values come only from the caches a
// caller fills; nothing is fetched.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    /** Reads parameters from the activated and the default caches. */
    public final ParameterHandler getHandler = new ParameterHandler();

    /** The value of a key: its source is 0 (static default) unless a cache holds it. */
    public Value getValue(String key) {
        // Holds only the source, not the string, unlike Firebase's value.
        Value value = new Value();
        value.source = getHandler.activatedConfigsCache.containsKey(key) ? 2 : getHandler.defaultConfigsCache.containsKey(key) ? 1 : 0;
        return value;
    }

    public static final class Value {
        public int source;
    }

    public static final class ParameterHandler {
        public final Map<String, String> activatedConfigsCache = new HashMap<>();
        public final Map<String, String> defaultConfigsCache = new HashMap<>();

        /** Tells listeners that key was read from the given configs; there are none here. */
        public void callListeners(String key, Map<String, String> configs) {
        }
    }
}
