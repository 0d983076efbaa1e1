// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class RenderSettingsSignalSource implements SignalSource {
  RenderSettingsSignalSource(Object a, Object b) {
  }
}
