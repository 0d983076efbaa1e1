/*
 * Builds an ExpiringAdCache on each get call from the request source and clock providers, with an
 * expiry taken from CacheFlags.expiryMillis. The two providers are set once in the constructor and
 * only read in get.
 */
package com.ixvonix.lib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdCacheProvider implements Factory {
    @Override
    public final Object get() {
        Object request = this.requestProvider.get();
        Clock clock = this.clockProvider.get();
        // The flag is read on each get and handed to the cache as a plain long, so a later flag
        // change affects only caches built afterwards.
        ExpiringAdCache cache = new ExpiringAdCache<>((AdRequestSource) request, CacheFlags.expiryMillis.get().longValue(), clock);
        Preconditions.checkNotNull(cache);
        return cache;
    }

    public AdCacheProvider(Provider<AdRequestSource> requestProvider, Provider<Clock> clockProvider) {
        this.requestProvider = requestProvider;
        this.clockProvider = clockProvider;
    }

    public final Provider<AdRequestSource> requestProvider;
    public final Provider<Clock> clockProvider;
}
