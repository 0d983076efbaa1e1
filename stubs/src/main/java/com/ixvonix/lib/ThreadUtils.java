// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

import android.os.Looper;

class ThreadUtils {
  static boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }
}
