// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

class ConfigFlag<T> {
  final T value;

  ConfigFlag(String name, Object value, int i) {
    this.value = (T) value;
  }

  T get() {
    return value;
  }
}
