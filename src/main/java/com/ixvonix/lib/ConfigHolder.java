package com.ixvonix.lib;

/**
 * The shared holder of a long config value, read through INSTANCE.get().
 */
public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public ConfigHolder get() {
        return this;
    }

    public long getLongValue() {
        return 0;
    }
}
