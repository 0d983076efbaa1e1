/*
 * Builds a new sz2 on every get() call by pulling one value from each of six injected providers,
 * so each result gets fresh or shared instances as those providers decide.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DependencyFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<Context> contextProvider;
    public final Provider<vc1> configProvider;
    public final Provider<ScheduledExecutorService> schedulerProvider;
    public final Provider<zc1> storeProvider;
    public final Provider<Integer> versionProvider;

    public DependencyFactory(Provider<vc1> configProvider, Provider<Integer> versionProvider, Provider<Context> contextProvider, Provider<zc1> storeProvider, Provider<ScheduledExecutorService> schedulerProvider, Provider<Executor> executorProvider) {
        this.configProvider = configProvider;
        this.versionProvider = versionProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The arguments are passed in the constructor's parameter order, not the order the fields
        // are declared in. The Integer from versionProvider is unboxed, so a null value would
        // throw a NullPointerException.
        return new sz2(this.configProvider.get(), this.versionProvider.get().intValue(), this.contextProvider.get(), this.storeProvider.get(), this.schedulerProvider.get(), this.executorProvider.get());
    }
}
