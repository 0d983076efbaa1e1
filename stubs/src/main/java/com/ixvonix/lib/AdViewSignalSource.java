// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AdViewSignalSource {
  AdViewSignalSource(Object a, Object b, Object c, Object d) {
  }
}
