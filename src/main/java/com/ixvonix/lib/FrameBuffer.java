/*
 * Holds a timestamp, flag bits, an optional ByteBuffer and crypto info. clear resets the flags and
 * rewinds the buffer, but leaves the timestamp, the buffer reference and cryptoInfo as they are.
 */
package com.ixvonix.lib;

import java.nio.ByteBuffer;

public final class FrameBuffer {
    public long timestamp;
    public int flags;
    public ByteBuffer buffer;
    public final SampleCryptoInfo cryptoInfo = new SampleCryptoInfo();

    public final void clear() {
        this.flags = 0;
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer != null) {
            byteBuffer.clear();
        }
    }

    public final boolean isComplete() {
        return hasFlag(4);
    }

    // Always throws: reports that the current buffer is smaller than required.
    public final ByteBuffer requireCapacity(int capacity) {
        ByteBuffer byteBuffer = this.buffer;
        throw new IllegalStateException("Buffer too small (" + (byteBuffer == null ? 0 : byteBuffer.capacity()) + " < " + capacity + ")");
    }

    /**
     * True only when every bit of flag is set in flags. With flags 6, flag 4 gives true, but flag
     * 5 gives false because 6 & 5 is 4.
     */
    public final boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }
}
