// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SdkVersionSignalSource implements SignalSource {
  SdkVersionSignalSource(Object a) {
  }

  SdkVersionSignalSource(Object a, Object b, Object c) {
  }
}
