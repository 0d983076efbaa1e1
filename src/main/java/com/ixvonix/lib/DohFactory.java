package com.ixvonix.lib;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdoh;

/**
 * Builds a new zzdoh on every get, resolving all five lazy dependencies at that moment.
 */
public final class DohFactory implements Provider {
    public final Lazy<String> stringProvider;
    public final Lazy<DohConfig> configProvider;
    public final Lazy<Context> contextProvider;
    public final Lazy<WorkExecutor> executorProvider;
    public final Lazy<ClockSource> clockProvider;

    public DohFactory(Lazy<String> stringProvider, Lazy<DohConfig> configProvider,
                      Lazy<Context> contextProvider, Lazy<WorkExecutor> executorProvider,
                      Lazy<ClockSource> clockProvider) {
        this.stringProvider = stringProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the zzdoh constructor: string, config, context, executor,
        // clock.
        return new zzdoh(this.stringProvider.get(),
                this.configProvider.get(),
                this.contextProvider.get(),
                this.executorProvider.get(),
                this.clockProvider.get());
    }
}
