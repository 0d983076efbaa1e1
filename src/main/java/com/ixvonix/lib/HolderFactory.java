package com.ixvonix.lib;

import android.os.Bundle;

public final class HolderFactory implements InstanceFactory {
    public final InstanceProvider<RequestSource> sourceProvider;
    public final InstanceProvider<Bundle> bundleProvider;

    public HolderFactory(InstanceProvider<RequestSource> sourceProvider, InstanceProvider<Bundle> bundleProvider) {
        this.sourceProvider = sourceProvider;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public final Object get() {
        RequestSource source = this.sourceProvider.get();
        Bundle bundle = this.bundleProvider.get();
        return new BundleRequest(source, bundle);
    }
}
