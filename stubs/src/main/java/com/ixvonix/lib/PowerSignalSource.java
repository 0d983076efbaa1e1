// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class PowerSignalSource implements SignalSource {
  PowerSignalSource(Object a, Object b) {
  }
}
