// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class BrowserRenderSignalSource implements SignalSource {
  BrowserRenderSignalSource(Object a, Object b) {
  }
}
