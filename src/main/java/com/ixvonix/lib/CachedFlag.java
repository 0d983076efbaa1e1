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

    public CachedFlag(String str, Object obj, Object obj2, ValueSupplier valueSupplier) {
        this.flagName = str;
        this.defaultValue = (V) obj;
        this.fallbackValue = (V) obj2;
        this.loader = valueSupplier;
    }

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
        try {
            for (CachedFlag cachedFlag : Mode.flags) {
                if (ThreadUtils.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object obj = null;
                try {
                    ValueSupplier flagLoader = cachedFlag.loader;
                    if (flagLoader != null) {
                        obj = flagLoader.get();
                    }
                } catch (IllegalStateException unused) {
                }
                synchronized (REFRESH_LOCK) {
                    cachedFlag.refreshedValue = obj;
                }
            }
        } catch (SecurityException unused) {
        }
        ValueSupplier<V> valueSupplier = this.loader;
        if (valueSupplier == null) {
            return this.defaultValue;
        }
        try {
            return valueSupplier.get();
        } catch (SecurityException | IllegalStateException unused2) {
            return this.defaultValue;
        }
    }
}
