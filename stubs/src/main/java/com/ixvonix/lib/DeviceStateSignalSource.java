// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class DeviceStateSignalSource implements SignalSource {
  DeviceStateSignalSource(Object a, Object b) {
  }
}
