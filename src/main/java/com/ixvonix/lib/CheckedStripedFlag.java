/*
 * A config flag whose reads succeed only while FlagGuard.enabled is true. create makes one whose
 * default value is true.
 */
package com.ixvonix.lib;

public final class CheckedStripedFlag<T> extends ConfigFlag<T> {

    public CheckedStripedFlag(String name, Object value, int i) {
        super(name, value, i);
    }

    public static ConfigFlag create(String name) {
        return new CheckedStripedFlag<>(name, true, 1);
    }


    @Override
    public final T get() {
        // With the guard off, every read throws, whatever value the flag holds.
        if (FlagGuard.enabled.get()) {
            return super.get();
        }
        throw new IllegalStateException("Striped code is accessed: 54c42518-856a-44fb-aae0-cd6676d514e5");
    }
}
