// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AdsConfig {
  static final AdsConfig INSTANCE = new AdsConfig();
  AdsConfig settings;

  <T> T get(SettingKey<T> key) {
    return null;
  }
}
