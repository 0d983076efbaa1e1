// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

class FlagValueStore {
  static ValueSupplier<FlagValueStore> supplier;

  long configPrefValue() {
    return 0;
  }

  long configVersion() {
    return 0;
  }
}
