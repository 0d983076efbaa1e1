// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

class ConfigRegistry {
  static final ConfigRegistry INSTANCE = new ConfigRegistry();

  ConfigRegistry getConfig() {
    return null;
  }

  Object getValue() {
    return null;
  }
}
