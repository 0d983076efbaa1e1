// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class DeviceInfoSignalSource implements SignalSource {
  DeviceInfoSignalSource(Object a, Object b, Object c) {
  }
}
