// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

/** A flag of the SDK under its key; nothing is fetched, so it keeps its default. */
class KeyedFlag<T> {
  final String key;
  final T defaultValue;

  KeyedFlag(String key, T defaultValue) {
    this.key = key;
    this.defaultValue = defaultValue;
  }

  static KeyedFlag<Boolean> of(String key, boolean defaultValue) {
    return new KeyedFlag<>(key, defaultValue);
  }

  static KeyedFlag<Long> of(String key, long defaultValue) {
    return new KeyedFlag<>(key, defaultValue);
  }

  T get() {
    return defaultValue;
  }
}
