/*
 * Resolves a flag value in a fixed order: an explicit value, then the default when no context is
 * set, then on the main thread the last refreshed value, and otherwise a fresh load. A resolve on
 * a worker thread also refreshes every flag in Mode.flags, storing each loader's result under the
 * shared REFRESH_LOCK so that main-thread reads see it.
 */
package com.ixvonix.lib;

public final class CachedFlag<V> {
    public static final Object REFRESH_LOCK = new Object();
    public volatile V cachedValue = null;
    public final V defaultValue;
    public final String flagName;
    public final V fallbackValue;
    public final ValueSupplier<V> loader;
    public final Object valueLock = new Object();
    public volatile V refreshedValue = null;

    public CachedFlag(String flagName, Object defaultValue, Object fallbackValue, ValueSupplier loader) {
        this.flagName = flagName;
        this.defaultValue = (V) defaultValue;
        this.fallbackValue = (V) fallbackValue;
        this.loader = loader;
    }

    /**
     * Main-thread callers never run a loader; they get refreshedValue, or defaultValue until a
     * worker-thread resolve has stored one.
     */
    public final V resolve(V v) {
        synchronized (this.valueLock) {
        }
        if (v != null) {
            return v;
        }
        if (Checks.context == null) {
            return this.defaultValue;
        }
        synchronized (REFRESH_LOCK) {
            if (ThreadUtils.isMainThread()) {
                return this.refreshedValue == null ? this.defaultValue : this.refreshedValue;
            }
        }
        // A loader that throws IllegalStateException stores null for its flag; a SecurityException
        // ends the loop, leaving the remaining flags unrefreshed.
        try {
            for (CachedFlag cachedFlag : Mode.flags) {
                if (ThreadUtils.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    ValueSupplier flagLoader = cachedFlag.loader;
                    if (flagLoader != null) {
                        value = flagLoader.get();
                    }
                } catch (IllegalStateException unused) {
                }
                synchronized (REFRESH_LOCK) {
                    cachedFlag.refreshedValue = value;
                }
            }
        } catch (SecurityException unused) {
        }
        ValueSupplier<V> valueSupplier = this.loader;
        if (valueSupplier == null) {
            return this.defaultValue;
        }
        // A null returned by the loader is passed back unchanged; only a missing loader or an
        // exception falls back to defaultValue.
        try {
            return valueSupplier.get();
        } catch (SecurityException | IllegalStateException unused) {
            return this.defaultValue;
        }
    }
}
