/*
 * Generic source of a single value, produced on each get() call.
 */
package com.ixvonix.lib;

public interface ValueSupplier<V> {
    V get();
}
