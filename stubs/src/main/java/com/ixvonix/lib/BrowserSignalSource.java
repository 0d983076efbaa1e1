// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class BrowserSignalSource implements SignalSource {
  BrowserSignalSource(Object a, Object b) {
  }
}
