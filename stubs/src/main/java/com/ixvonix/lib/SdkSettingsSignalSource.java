// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SdkSettingsSignalSource implements SignalSource {
  SdkSettingsSignalSource(Object a, Object b) {
  }
}
