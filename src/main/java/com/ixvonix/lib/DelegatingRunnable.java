/*
 * Adapts a DelegateTarget to Runnable, so that each run call invokes the target's perform method
 * once.
 */
package com.ixvonix.lib;

public final class DelegatingRunnable implements Runnable {
    public final DelegateTarget delegate;

    public DelegatingRunnable(DelegateTarget delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        this.delegate.perform();
    }
}
