/*
 * Callable that merges a CacheState's serialized message into a shared proto builder once the
 * state's pending load has finished. call delegates to writeCache. writeCache waits on loadFuture,
 * then, if a message exists, turns it into bytes and merges them into the builder while holding
 * the builder's lock.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class CacheWriteTask implements Callable {
    public final CacheState owner;
    public final CacheProto.Builder writer;

    public CacheWriteTask(CacheState state, CacheProto.Builder builder) {
        this.owner = state;
        this.writer = builder;
    }

    public final Void writeCache() throws Exception {
        Future future = this.owner.loadFuture;
        if (future != null) {
            // Blocks until the load completes; an exception from the load propagates out of call.
            future.get();
        }
        SerializedMessage message = this.owner.message;
        if (message != null) {
            try {
                // The builder may be shared, so the lock keeps concurrent merges into it from
                // overlapping.
                synchronized (this.writer) {
                    ProtoMessage.Builder builder = this.writer;
                    byte[] bytes = message.toByteArray();
                    builder.mergeFrom(bytes, 0, bytes.length, ProtoExtensions.empty());
                }
            } catch (ProtoParseException ignored) {
            } catch (NullPointerException ignored) {
            }
        }
        return null;
    }

    @Override
    public final Object call() throws Exception {
        writeCache();
        return null;
    }
}
