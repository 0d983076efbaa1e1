/*
 * Singleton supplier that reads ConfigStore's current value afresh on every get() and caches
 * nothing.
 */
package com.ixvonix.lib;

public final class LongValueSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new LongValueSupplier();

    @Override
    public final Object get() {
        return ConfigStore.instance.get().value();
    }
}
