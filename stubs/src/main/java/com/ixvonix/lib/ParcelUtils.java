// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ParcelUtils {
  static void finishHeader(Object a, Object b) {
  }

  static int readHeader(Object a) {
    return 0;
  }

  static long readLong(Object a, Object b) {
    return 0;
  }

  static String readString(Object a, Object b) {
    return null;
  }

  static void skipUnknown(Object a, Object b) {
  }
}
