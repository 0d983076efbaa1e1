/*
 * Passes each gv0 callback straight to the wrapped b01 and ignores the boolean callback.
 */
package com.ixvonix.lib;

public final class ForwardingListener implements of0 {
    public final b01 delegate;

    public ForwardingListener(b01 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(gv0 value) {
        this.delegate.a(value);
    }

    @Override
    public final void a(boolean z) {
    }
}
