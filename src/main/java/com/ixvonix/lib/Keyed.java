/*
 * Supplies a String key for implementing types and extends KeyedMarker.
 */
package com.ixvonix.lib;

public interface Keyed <T> extends KeyedMarker {
    String getKey();
}
