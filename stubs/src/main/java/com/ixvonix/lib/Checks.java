// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.Context;

class Checks {
  static Context context;

  static void initValues() {
  }

  static void logDebug(Object a, Object b) {
  }

  static void warn(Object a) {
  }
}
