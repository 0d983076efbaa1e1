// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

/** A setting of the SDK with its default value. */
class r00<T> {
  static final r00<Long> g2 = new r00<>(0L);

  final T defaultValue;

  r00(T defaultValue) {
    this.defaultValue = defaultValue;
  }
}
