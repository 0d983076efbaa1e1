// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.HashMap;

class SerializableMap<T, U> {
  public HashMap<Integer, Object> toMap() { return null; }

  static HashMap parse(Object a) {
    return null;
  }
}
