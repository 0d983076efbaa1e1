package com.ixvonix.lib;

/**
 * 提供配置版本值
 * <p>
 * Supplies the config version value.
 */
public final class ConfigVersionSupplier implements ValueSupplier {

    /**
     * Shared stateless instance.
     */
    public static final ValueSupplier INSTANCE = new ConfigVersionSupplier();

    /**
     * Reads the store's supplier on every call and boxes the long, so nothing is cached here.
     */
    @Override
    public final Object get() {
        return Long.valueOf(FlagValueStore.supplier.get().configVersion());
    }
}
