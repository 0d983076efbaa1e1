/*
 * A Dagger factory that builds a new ResourceManager on every get call. It takes an AppConfig, a
 * ScheduledExecutorService and a Context from its three providers at that moment rather than when
 * the factory is constructed.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceManagerFactory implements Factory {
    public final Provider<AppConfig> configProvider;
    public final Provider<ScheduledExecutorService> executorProvider;
    public final Provider<Context> contextProvider;

    public ResourceManagerFactory(Provider<AppConfig> config, Provider<ScheduledExecutorService> executor, Provider<Context> context) {
        this.configProvider = config;
        this.executorProvider = executor;
        this.contextProvider = context;
    }

    @Override
    public final Object get() {
        AppConfig appConfig = this.configProvider.get();
        ScheduledExecutorService scheduledExecutorService = this.executorProvider.get();
        Context context = this.contextProvider.get();
        return new ResourceManager(appConfig, scheduledExecutorService, context);
    }
}
