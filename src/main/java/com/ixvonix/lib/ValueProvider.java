/*
 * Singleton supplier that returns the current config's long value from ConfigHolder, narrowed to
 * int and boxed as an Integer.
 */
package com.ixvonix.lib;

public final class ValueProvider implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ValueProvider();

    @Override
    public final Object get() {
        return Integer.valueOf((int) ConfigHolder.INSTANCE.get().getLongValue());
    }
}
