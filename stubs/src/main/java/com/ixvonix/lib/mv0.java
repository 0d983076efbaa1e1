// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

/** A flag of the SDK under its key; nothing is fetched, so it keeps its default. */
class mv0<T> {
  final String key;
  final T defaultValue;

  mv0(String key, T defaultValue) {
    this.key = key;
    this.defaultValue = defaultValue;
  }

  static mv0<Boolean> a(String key, boolean defaultValue) {
    return new mv0<>(key, defaultValue);
  }

  static mv0<Long> a(String key, long defaultValue) {
    return new mv0<>(key, defaultValue);
  }

  T get() {
    return defaultValue;
  }
}
