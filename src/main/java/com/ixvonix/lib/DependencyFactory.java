package com.ixvonix.lib;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Every get() reads all six providers again and builds a new sz2, so nothing is cached here.
 */
public final class DependencyFactory implements vv3 {
    public final fw3<Executor> executorProvider;
    public final fw3<Context> contextProvider;
    public final fw3<vc1> configProvider;
    public final fw3<ScheduledExecutorService> schedulerProvider;
    public final fw3<zc1> storeProvider;
    public final fw3<Integer> versionProvider;

    public DependencyFactory(fw3<vc1> configProvider, fw3<Integer> versionProvider, fw3<Context> contextProvider, fw3<zc1> storeProvider, fw3<ScheduledExecutorService> schedulerProvider, fw3<Executor> executorProvider) {
        this.configProvider = configProvider;
        this.versionProvider = versionProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Arguments go in config, version, context, store, scheduler, executor order. A null
        // version Integer throws NullPointerException when unboxed.
        return new sz2(this.configProvider.get(), this.versionProvider.get().intValue(), this.contextProvider.get(), this.storeProvider.get(), this.schedulerProvider.get(), this.executorProvider.get());
    }
}
