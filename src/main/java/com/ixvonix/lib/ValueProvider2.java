package com.ixvonix.lib;

/**
 * A single-method value source.
 */
public interface ValueProvider2<Type> {
    /**
     * Returns the value.
     */
    Type get();
}
