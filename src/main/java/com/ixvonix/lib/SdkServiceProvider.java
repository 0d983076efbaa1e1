/*
 * Dagger factory that builds a new SdkService on every get from the current values of its config
 * and context providers.
 */
package com.ixvonix.lib;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class SdkServiceProvider implements Factory {
    public final Provider<SdkConfig> configProvider;
    public final Provider<Context> contextProvider;

    public SdkServiceProvider(Provider<SdkConfig> configProvider, Provider<Context> contextProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Config is fetched before context, and each get asks both providers again, so whether the
        // same objects come back depends on the providers.
        SdkConfig config = this.configProvider.get();
        Context context = this.contextProvider.get();
        return new SdkService(config, context);
    }
}
