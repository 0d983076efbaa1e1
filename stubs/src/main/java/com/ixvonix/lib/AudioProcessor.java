// Stand-in for a renamed class of the ExoPlayer 2 copy inside the Google Mobile Ads SDK (its old API is not served).
package com.ixvonix.lib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

interface AudioProcessor {
  ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
  boolean configure(int sampleRate, int channelCount, int encoding) throws UnhandledFormatException;
  boolean isActive();
  void queueInput(ByteBuffer inputBuffer);
  boolean isEnded();
  int getOutputChannelCount();
  int getOutputEncoding();
  ByteBuffer getOutput();
  void queueEndOfStream();
  void flush();
  void reset();
}
