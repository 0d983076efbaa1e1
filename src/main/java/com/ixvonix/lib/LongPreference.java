/*
 * Long value kept in SharedPreferences under one key, read once and then served from memory.
 * getValue loads it on the first call and falls back to defaultValue when the key is absent.
 * setValue writes it asynchronously with apply and also updates the cached copy.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

public final class LongPreference {
    public final long defaultValue;
    /**
     * False until the first getValue, which is the only place that reads from storage.
     */
    public boolean loaded;
    public final PreferenceStore preferences;
    public long cachedValue;
    public final String key;

    public LongPreference(PreferenceStore store, String key, long defaultValue) {
        this.preferences = store;
        SdkUtils.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.preferences.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setValue(long value) {
        SharedPreferences.Editor edit = this.preferences.getPreferences().edit();
        edit.putLong(this.key, value);
        edit.apply();
        this.cachedValue = value;
    }
}
