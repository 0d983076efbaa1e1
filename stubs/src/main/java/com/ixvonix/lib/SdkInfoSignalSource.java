// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SdkInfoSignalSource implements SignalSource {
  SdkInfoSignalSource(Object a, Object b, Object c) {
  }
}
