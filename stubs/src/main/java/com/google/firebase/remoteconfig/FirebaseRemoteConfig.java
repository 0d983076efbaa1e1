// Stand-in for Firebase Remote Config (not served here): values come only from the caches a
// caller fills; nothing is fetched.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    /** Reads parameters from the activated and the default caches. */
    public final ParameterHandler g = new ParameterHandler();

    /** The value of a key: its source is 0 (static default) unless a cache holds it. */
    public Value a(String key) {
        Value value = new Value();
        value.a = g.c.containsKey(key) ? 2 : g.d.containsKey(key) ? 1 : 0;
        return value;
    }

    public static final class Value {
        public int a;
    }

    public static final class ParameterHandler {
        public final Map<String, String> c = new HashMap<>();
        public final Map<String, String> d = new HashMap<>();

        /** Tells listeners that key was read from the given configs; there are none here. */
        public void a(String key, Map<String, String> configs) {
        }
    }
}
