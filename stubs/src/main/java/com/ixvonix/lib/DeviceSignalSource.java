// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class DeviceSignalSource implements SignalSource {
  DeviceSignalSource(Object a, Object b) {
  }

  DeviceSignalSource(Object a, Object b, Object c, Object d) {
  }
}
