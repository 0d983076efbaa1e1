// Stand-in for a renamed class of the ExoPlayer 2 copy inside the Google Mobile Ads SDK (its old API is not served).
package com.ixvonix.lib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

interface nz3 {
  ByteBuffer a = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
  boolean a(int sampleRate, int channelCount, int encoding) throws mz3;
  boolean a();
  void a(ByteBuffer inputBuffer);
  boolean b();
  int c();
  int d();
  ByteBuffer e();
  void f();
  void flush();
  void g();
}
