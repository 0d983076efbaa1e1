// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AdIdSignalSource implements SignalSource {
  AdIdSignalSource(Object a, Object b, Object c) {
  }
}
