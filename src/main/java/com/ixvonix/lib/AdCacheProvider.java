package com.ixvonix.lib;

/**
 * Each get builds a new cache, reading the expiry flag at that moment.
 */
public final class AdCacheProvider implements InstanceFactory {
    @Override
    public final Object get() {
        Object request = this.requestProvider.get();
        TimeSource clock = this.clockProvider.get();
        ExpiringAdCache cache = new ExpiringAdCache<>((AdRequestSource) request, CacheFlags.expiryMillis.get().longValue(), clock);
        // Fails loudly instead of handing out a null cache.
        ProvisionChecks.checkNotNull(cache);
        return cache;
    }

    public AdCacheProvider(InstanceProvider<AdRequestSource> requestProvider, InstanceProvider<TimeSource> clockProvider) {
        this.requestProvider = requestProvider;
        this.clockProvider = clockProvider;
    }

    public final InstanceProvider<AdRequestSource> requestProvider;
    public final InstanceProvider<TimeSource> clockProvider;
}
