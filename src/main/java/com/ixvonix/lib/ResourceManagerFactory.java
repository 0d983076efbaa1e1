package com.ixvonix.lib;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Nothing is cached here. Every get queries the config, executor and context providers in that
 * order and builds a new ResourceManager.
 */
public final class ResourceManagerFactory implements vv3 {
    public final fw3<AppConfig> configProvider;
    public final fw3<ScheduledExecutorService> executorProvider;
    public final fw3<Context> contextProvider;

    public ResourceManagerFactory(fw3<AppConfig> config, fw3<ScheduledExecutorService> executor, fw3<Context> context) {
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
