// Stand-in for a renamed internal of the AppLovin SDK: a typed key of the SDK's settings, with the
// value used while no settings came from its server.
package com.ixvonix.lib;

final class r00<T> {
  static final r00<String> O0 = new r00<>("confirm_dialog_title", "Are you sure?");
  static final r00<String> P0 = new r00<>("confirm_dialog_message", "Do you want to continue?");
  static final r00<String> Q0 = new r00<>("confirm_dialog_negative", "No");
  static final r00<String> R0 = new r00<>("confirm_dialog_positive", "Yes");
  static final r00<Long> g2 = new r00<>("ad_display_delay_ms", 0L);

  final String name;
  final T defaultValue;

  r00(String name, T defaultValue) {
    this.name = name;
    this.defaultValue = defaultValue;
  }
}
