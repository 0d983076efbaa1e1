package com.ixvonix.lib;

/**
 * 提供配置偏好值
 * <p>
 * Supplies the config preference value.
 */
public final class ConfigPrefSupplier implements ValueSupplier {

    /**
     * Shared stateless instance.
     */
    public static final ValueSupplier INSTANCE = new ConfigPrefSupplier();

    /**
     * Reads the store's supplier on every call and boxes the long.
     */
    @Override
    public final Object get() {
        return Long.valueOf(FlagValueStore.supplier.get().configPrefValue());
    }
}
