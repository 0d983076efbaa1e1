/*
 * Provider that builds a new zzdoh on every get call, taking a string, a DohConfig, a Context, a
 * WorkExecutor and a ClockSource from five injected providers. The providers are kept for the
 * factory's lifetime and asked only when get runs, so each new instance receives whatever values
 * those providers return at that moment rather than values fixed at construction.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdoh;
import javax.inject.Provider;

public final class DohFactory implements Provider {
    public final Provider<String> stringProvider;
    public final Provider<DohConfig> configProvider;
    public final Provider<Context> contextProvider;
    public final Provider<WorkExecutor> executorProvider;
    public final Provider<ClockSource> clockProvider;

    public DohFactory(Provider<String> stringProvider, Provider<DohConfig> configProvider,
                      Provider<Context> contextProvider, Provider<WorkExecutor> executorProvider,
                      Provider<ClockSource> clockProvider) {
        this.stringProvider = stringProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        return new zzdoh(this.stringProvider.get(),
                this.configProvider.get(),
                this.contextProvider.get(),
                this.executorProvider.get(),
                this.clockProvider.get());
    }
}
