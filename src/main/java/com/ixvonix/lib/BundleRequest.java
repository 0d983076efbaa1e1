package com.ixvonix.lib;

import android.os.Bundle;

public final class BundleRequest implements SignalSource<BundleSignal> {
    public final Bundle arguments;
    public final SignalExecutor dispatcher;

    public BundleRequest(SignalExecutor executor, Bundle bundle) {
        this.dispatcher = executor;
        this.arguments = bundle;
    }

    @Override
    public final SignalFuture<BundleSignal> createTask() {
        return this.dispatcher.submit(new BundleRequestCallable(this));
    }
}
