// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ScreenSignalSource implements SignalSource {
  ScreenSignalSource(Object a, Object b) {
  }
}
