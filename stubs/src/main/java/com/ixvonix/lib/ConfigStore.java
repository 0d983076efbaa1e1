// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

class ConfigStore {
  static ValueSupplier<ConfigStore> instance;

  Object value() {
    return null;
  }
}
