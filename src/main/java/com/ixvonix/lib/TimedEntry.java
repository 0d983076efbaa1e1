/*
 * Mutable holder pairing a key and a value with two long times.
 */
package com.ixvonix.lib;

public final class TimedEntry {
    public Object key;
    public long timestamp;
    public Object value;
    public long expiry;
}
