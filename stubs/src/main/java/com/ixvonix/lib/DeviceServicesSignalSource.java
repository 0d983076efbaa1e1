// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class DeviceServicesSignalSource implements SignalSource {
  DeviceServicesSignalSource(Object a, Object b, Object c) {
  }
}
