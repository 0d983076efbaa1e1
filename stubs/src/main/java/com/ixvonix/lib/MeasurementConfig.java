// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

class MeasurementConfig {
  MeasurementConfig overrides;

  Object getFlag(Object a, Object b) {
    return null;
  }
}
