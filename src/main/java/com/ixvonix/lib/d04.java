package com.ixvonix.lib;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Copies interleaved 16-bit PCM input into an output buffer, picking the input channels
 * listed in the pending channel map {@code d}.
 */
public final class d04 implements nz3 {
  public int[] d;
  public boolean e;
  public int[] f;
  public boolean i;
  public ByteBuffer g;
  public ByteBuffer h = g = nz3.a;
  public int b = -1;
  public int c = -1;

  @Override
  public final boolean a(int sampleRate, int channelCount, int encoding) throws mz3 {
    // Compares the pending map d with the active map f before f is replaced; a null map turns
    // remapping off and reports only whether the map changed.
    boolean outputChannelsChanged = !Arrays.equals(d, this.f);
    if ((this.f = d) == null) {
      e = false;
      return outputChannelsChanged;
    }
    // Only 16-bit PCM (encoding 2) is supported.
    if (encoding != 2) {
      throw new mz3(sampleRate, channelCount, encoding);
    }
    // If the map and the format are both unchanged, there is nothing to reconfigure.
    if (!outputChannelsChanged && this.c == sampleRate && this.b == channelCount) {
      return false;
    }
    this.c = sampleRate;
    this.b = channelCount;
    // Active when the output differs from the input, either in channel count or in channel order.
    // For example, map {1,0} on 2 channels swaps them.
    e = channelCount != this.f.length;
    int outputIndex = 0;
    while (true) {
      int[] channelMap = this.f;
      if (outputIndex >= channelMap.length) {
        return true;
      }
      int channelIndex = channelMap[outputIndex];
      // A map entry that names a channel the input lacks is rejected.
      if (channelIndex >= channelCount) {
        break;
      }
      e = channelIndex != outputIndex | e;
      outputIndex++;
    }
    throw new mz3(sampleRate, channelCount, encoding);
  }

  @Override
  public final boolean b() {
    // Reports ended only after f() has been called and the last output has been taken by e().
    return i && h == nz3.a;
  }

  @Override
  public final int c() {
    int[] channelMap = this.f;
    if (channelMap == null) {
      return b;
    }
    return channelMap.length;
  }

  @Override
  public final ByteBuffer e() {
    ByteBuffer outputBuffer = this.h;
    this.h = nz3.a;
    return outputBuffer;
  }

  @Override
  public final void f() {
    i = true;
  }

  @Override
  public final void flush() {
    h = nz3.a;
    i = false;
  }

  @Override
  public final void g() {
    flush();
    g = nz3.a;
    b = -1;
    c = -1;
    f = null;
    e = false;
  }

  @Override
  public final boolean a() {
    return e;
  }

  @Override
  public final void a(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    // Output bytes = frames × mapped channels × 2. For example, 4800 input bytes with 2 channels
    // and map {0} give 1200 frames, or 2400 bytes.
    int outputSize = (limit - position) / (b * 2) * f.length << 1;
    if (g.capacity() < outputSize) {
      // The buffer is reallocated only when it is too small, in native byte order for the 16-bit
      // samples.
      g = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
    } else {
      ((Buffer) g).clear();
    }
    for (; position < limit; position += b << 1) {
      for (int channelIndex : f) {
        // Samples are read by absolute index, so the input position moves only at the end, where
        // all input is marked consumed.
        g.putShort(inputBuffer.getShort(channelIndex * 2 + position));
      }
    }
    ((Buffer) inputBuffer).position(limit);
    ((Buffer) g).flip();
    h = g;
  }

  @Override
  public final int d() {
    return 2;
  }
}
