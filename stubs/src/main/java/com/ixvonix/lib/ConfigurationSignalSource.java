// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ConfigurationSignalSource implements SignalSource {
  ConfigurationSignalSource(Object a, Object b) {
  }
}
