/*
 * Pairs a Bundle with a SignalExecutor. Each createTask call submits a new BundleRequestCallable
 * that wraps this request, and returns the executor's future.
 */
package com.ixvonix.lib;

import android.os.Bundle;

public final class BundleRequest implements SignalSource<BundleSignal> {
    public final Bundle arguments;
    public final SignalExecutor dispatcher;

    public BundleRequest(SignalExecutor dispatcher, Bundle arguments) {
        this.dispatcher = dispatcher;
        this.arguments = arguments;
    }

    @Override
    public final SignalFuture<BundleSignal> createTask() {
        return this.dispatcher.submit(new BundleRequestCallable(this));
    }
}
