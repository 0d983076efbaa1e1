/*
 * Lazily cached string preference: the first getValue reads the key once, and setValue writes
 * through with apply() and updates the cache.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

final public class SharedPrefString {
    public final PreferencesOwner prefsHolder;
    public final String key;
    public boolean loaded;
    public String cachedValue;

    public SharedPrefString(PreferencesOwner prefsHolder, String key) {
        this.prefsHolder = prefsHolder;
        ArgChecks.requireNotEmpty(key);
        this.key = key;
    }

    public final String getValue() {
        if (!loaded) {
            // loaded is set even when the key is absent, so a null result is cached and the
            // preferences are not read again.
            loaded = true;
            cachedValue = prefsHolder.getPreferences().getString(key, null);
        }
        return cachedValue;
    }

    public final void setValue(String value) {
        SharedPreferences.Editor editor = prefsHolder.getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
        cachedValue = value;
    }
}
