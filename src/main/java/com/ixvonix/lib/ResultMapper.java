/*
 * Maps a Receiver to a result of type T.
 */
package com.ixvonix.lib;

public interface ResultMapper<T> {
    T map(Receiver receiver);
}
