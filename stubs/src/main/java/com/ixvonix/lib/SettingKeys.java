// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SettingKeys extends SettingKey {
  static SettingKey<Boolean> ENABLE_REQUEST_TIMEOUT;
  static SettingKey<Integer> REQUEST_TIMEOUT_SECONDS;
}
