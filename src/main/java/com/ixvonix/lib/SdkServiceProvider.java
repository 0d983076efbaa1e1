package com.ixvonix.lib;

import android.content.Context;

/**
 * Hands out a new SdkService on every get(), reading config and context from their providers each
 * time.
 */
public final class SdkServiceProvider implements vv3 {
    public final fw3<SdkConfig> configProvider;
    public final fw3<Context> contextProvider;

    public SdkServiceProvider(fw3<SdkConfig> provider, fw3<Context> provider2) {
        this.configProvider = provider;
        this.contextProvider = provider2;
    }

    @Override
    public final Object get() {
        SdkConfig config = this.configProvider.get();
        Context context = this.contextProvider.get();
        return new SdkService(config, context);
    }
}
