/*
 * Collects one boolean device signal by calling a static method through reflection with the
 * environment's context and storing the result as a TRUE or FALSE flag state on the signals
 * builder.
 */
package com.ixvonix.lib;

import java.lang.reflect.InvocationTargetException;

public final class BooleanFlagTask extends ReflectiveSignalTask {

    public BooleanFlagTask(final SignalEnvironment environment, final String className, final String methodName, final DeviceSignals.Builder builder, final int index) {
        super(environment, className, methodName, builder, index, 76);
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
        // When the builder is frozen, its message is copied first and the builder unfrozen, so the
        // flag state is written to the fresh copy instead of the frozen message.
        if (builder.frozen) {
            builder.copyMessage();
            builder.frozen = false;
        }
        DeviceSignals.setFlagState((DeviceSignals) builder.message, state);
    }
}
