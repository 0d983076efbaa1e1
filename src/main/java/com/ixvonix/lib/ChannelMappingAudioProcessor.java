/*
 * Audio processor that rearranges or drops the channels of 16-bit PCM. configure makes the pending
 * map the active one and checks it against the input format. queueInput then writes, for each
 * frame, the samples of the mapped channels in map order, and getOutput hands that buffer out
 * once. queueEndOfStream, flush and reset handle end of stream and clearing state. isActive tells
 * the caller whether the processor changes anything.
 */
package com.ixvonix.lib;

import android.media.AudioFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Copies interleaved 16-bit PCM input into an output buffer, picking the input channels
 * listed in the pending channel map {@code pendingOutputChannels}.
 */
public final class ChannelMappingAudioProcessor implements AudioProcessor {
  /**
   * Map set by the caller and applied at the next configure. Entry i names the input channel
   * written as output channel i.
   */
  public int[] pendingOutputChannels;
  public boolean active;
  public int[] outputChannels;
  public boolean inputEnded;
  public ByteBuffer buffer;
  /**
   * Both buffers start as the shared empty buffer. buffer is reused between calls, while
   * outputBuffer is the result waiting to be taken.
   */
  public ByteBuffer outputBuffer = buffer = AudioProcessor.EMPTY_BUFFER;
  /**
   * Stays -1 until the first configure, so any real format counts as a change.
   */
  public int channelCount = -1;
  public int sampleRateHz = -1;

  @Override
  public final boolean configure(int sampleRate, int channelCount, int encoding) throws UnhandledFormatException {
    // Compares the pending map with the active map before the active map is replaced; a null map
    // turns remapping off and reports only whether the map changed.
    boolean outputChannelsChanged = !Arrays.equals(pendingOutputChannels, this.outputChannels);
    if ((this.outputChannels = pendingOutputChannels) == null) {
      active = false;
      return outputChannelsChanged;
    }
    // Only 16-bit PCM is supported.
    if (encoding != AudioFormat.ENCODING_PCM_16BIT) {
      throw new UnhandledFormatException(sampleRate, channelCount, encoding);
    }
    // If the map and the format are both unchanged, there is nothing to reconfigure.
    if (!outputChannelsChanged && this.sampleRateHz == sampleRate && this.channelCount == channelCount) {
      return false;
    }
    this.sampleRateHz = sampleRate;
    this.channelCount = channelCount;
    // Active when the output differs from the input, either in channel count or in channel order.
    // For example, map {1,0} on 2 channels swaps them.
    active = channelCount != this.outputChannels.length;
    int outputIndex = 0;
    while (true) {
      int[] channelMap = this.outputChannels;
      if (outputIndex >= channelMap.length) {
        // Every entry is in range; returning true tells the caller the configuration changed.
        return true;
      }
      int channelIndex = channelMap[outputIndex];
      // A map entry that names a channel the input lacks is rejected.
      if (channelIndex >= channelCount) {
        break;
      }
      // The non-short-circuit OR keeps the flag once any earlier entry, or the count check, has
      // set it.
      active = channelIndex != outputIndex | active;
      outputIndex++;
    }
    throw new UnhandledFormatException(sampleRate, channelCount, encoding);
  }

  @Override
  public final boolean isEnded() {
    // Reports ended only after queueEndOfStream() has been called and the last output has been
    // taken by getOutput().
    return inputEnded && outputBuffer == AudioProcessor.EMPTY_BUFFER;
  }

  @Override
  public final int getOutputChannelCount() {
    // Without a map, the input channel count passes through unchanged.
    int[] channelMap = this.outputChannels;
    if (channelMap == null) {
      return channelCount;
    }
    return channelMap.length;
  }

  @Override
  public final ByteBuffer getOutput() {
    // Output is handed out once. Later calls return the empty buffer until more input is queued.
    ByteBuffer outputBuffer = this.outputBuffer;
    this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
    return outputBuffer;
  }

  @Override
  public final void queueEndOfStream() {
    inputEnded = true;
  }

  @Override
  public final void flush() {
    // flush drops pending output and clears end of stream but keeps the format and the map; reset
    // below also clears those.
    outputBuffer = AudioProcessor.EMPTY_BUFFER;
    inputEnded = false;
  }

  @Override
  public final void reset() {
    flush();
    buffer = AudioProcessor.EMPTY_BUFFER;
    channelCount = -1;
    sampleRateHz = -1;
    outputChannels = null;
    active = false;
  }

  @Override
  public final boolean isActive() {
    return active;
  }

  @Override
  public final void queueInput(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    // Output bytes = frames × mapped channels × 2. For example, 4800 input bytes with 2 channels
    // and map {0} give 1200 frames, or 2400 bytes.
    int outputSize = (limit - position) / (channelCount * 2) * outputChannels.length << 1;
    if (buffer.capacity() < outputSize) {
      // The buffer is reallocated only when it is too small, in native byte order for the 16-bit
      // samples.
      buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
    } else {
      ((Buffer) buffer).clear();
    }
    // Steps one frame at a time: channelCount samples of 2 bytes each.
    for (; position < limit; position += channelCount << 1) {
      for (int channelIndex : outputChannels) {
        // Samples are read by absolute index, so the input position moves only at the end, where
        // all input is marked consumed.
        buffer.putShort(inputBuffer.getShort(channelIndex * 2 + position));
      }
    }
    ((Buffer) inputBuffer).position(limit);
    ((Buffer) buffer).flip();
    // outputBuffer shares the reused buffer, so the next queueInput overwrites its bytes.
    outputBuffer = buffer;
  }

  @Override
  public final int getOutputEncoding() {
    return AudioFormat.ENCODING_PCM_16BIT;
  }
}
