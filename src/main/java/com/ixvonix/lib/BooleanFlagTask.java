package com.ixvonix.lib;

import java.lang.reflect.InvocationTargetException;

public final class BooleanFlagTask extends ReflectiveSignalTask {

    public BooleanFlagTask(final SignalEnvironment environment, final String s, final String s2, final DeviceSignals.Builder builder, final int n) {
        super(environment, s, s2, builder, n, 76);
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        final boolean enabled = (Boolean) method.invoke(null, environment.context);
        ProtoMessage.Builder builder = this.builder;
        FlagState state;
        if (enabled) {
            state = FlagState.ENUM_TRUE;
        } else {
            state = FlagState.ENUM_FALSE;
        }
        if (builder.frozen) {
            builder.copyMessage();
            builder.frozen = false;
        }
        DeviceSignals.setFlagState((DeviceSignals) builder.message, state);
    }
}
