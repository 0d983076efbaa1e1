// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class FormatSettingsSignalSource implements SignalSource {
  FormatSettingsSignalSource(Object a, Object b, Object c, Object d) {
  }
}
