// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SettingsSignalSource implements SignalSource {
  SettingsSignalSource(Object a) {
  }
}
