/*
 * Dagger factory that takes a RequestSource and a Bundle from their providers and pairs them in a
 * new BundleRequest on each get() call, reading the providers in that order every time.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HolderFactory implements Factory {
    public final Provider<RequestSource> sourceProvider;
    public final Provider<Bundle> bundleProvider;

    public HolderFactory(Provider<RequestSource> sourceProvider, Provider<Bundle> bundleProvider) {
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
