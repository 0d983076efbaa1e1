// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

import android.util.Log;

class SdkUtils {
  static void checkNotEmpty(Object a) {
  }

  static void logError(String message, Throwable error) {
    Log.e("Ads", message, error);
  }
}
