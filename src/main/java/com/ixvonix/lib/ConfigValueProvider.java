package com.ixvonix.lib;

public final class ConfigValueProvider implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ConfigValueProvider();

    @Override
    public final Object get() {
        // Reading the flag makes sure the flag registry is initialized.
        CachedFlag<Long> flag = Mode.configFlag;
        return ConfigRegistry.INSTANCE.getConfig().getValue();
    }
}
