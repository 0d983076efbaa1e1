/*
 * A state source whose getState always reports State.READY.
 */
package com.ixvonix.lib;

public final class ReadyStateProvider implements StateSource {
    @Override
    public final State getState() {
        return State.READY;
    }
}
