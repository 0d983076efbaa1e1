/*
 * Collects one long signal by invoking a static method reflectively and writing its result into a
 * shared signal message. The result is cached in a static volatile field with double-checked
 * locking, so once the method returns a non-null value every instance reuses it without invoking
 * again.
 */
package com.ixvonix.lib;

import java.lang.reflect.InvocationTargetException;

public final class AdIdInjector extends ReflectiveSignalTask {
    public static final Object idLock = new Object();
    public static volatile Long advertisingId;

    public AdIdInjector(SignalEnvironment environment, String className, String methodName, SignalMessage.Builder signalBuilder, int index) {
        super(environment, className, methodName, signalBuilder, index, 22);
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        if (advertisingId == null) {
            synchronized (idLock) {
                if (advertisingId == null) {
                    advertisingId = (Long) this.method.invoke(null, new Object[0]);
                }
            }
        }
        // Locking the builder serializes this write with other code that locks the same builder;
        // bit 0x100000 marks the long field as present.
        synchronized (this.builder) {
            ProtoMessage.Builder builder = this.builder;
            long adId = advertisingId;
            // A frozen builder has to copy its message before it may be changed.
            if (builder.frozen) {
                builder.copyMessage();
                builder.frozen = false;
            }
            SignalMessage message = (SignalMessage) builder.message;
            message.presenceBits |= 0x100000;
            message.longSignal = adId;
        }
    }
}
