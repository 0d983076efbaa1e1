// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class Validator {
  static boolean isInvalid(Object a) {
    return false;
  }

  static void reportCrash(Object a, Object b) {
  }
}
