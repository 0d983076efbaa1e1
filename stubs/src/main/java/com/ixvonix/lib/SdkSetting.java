// Stand-in for a renamed internal of the AppLovin SDK: a typed key of the SDK's settings, with the
// value used while no settings came from its server.
package com.ixvonix.lib;

final class SdkSetting<T> {
  static final SdkSetting<String> CONFIRM_DIALOG_TITLE = new SdkSetting<>("confirm_dialog_title", "Are you sure?");
  static final SdkSetting<String> CONFIRM_DIALOG_MESSAGE = new SdkSetting<>("confirm_dialog_message", "Do you want to continue?");
  static final SdkSetting<String> CONFIRM_DIALOG_NEGATIVE = new SdkSetting<>("confirm_dialog_negative", "No");
  static final SdkSetting<String> CONFIRM_DIALOG_POSITIVE = new SdkSetting<>("confirm_dialog_positive", "Yes");
  static final SdkSetting<Long> AD_DISPLAY_DELAY_MS = new SdkSetting<>("ad_display_delay_ms", 0L);

  final String name;
  final T defaultValue;

  SdkSetting(String name, T defaultValue) {
    this.name = name;
    this.defaultValue = defaultValue;
  }
}
