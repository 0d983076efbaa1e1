// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class FutureStringSignalSource implements SignalSource {
  FutureStringSignalSource(Object a, Object b) {
  }
}
