// Stand-in for the AppLovin SDK's AppLovinSdkUtils.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinSdkUtils {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  public static Object runOnUiThreadDelayed(Object a, Object b, Object c) {
    return null;
  }

  public static void runOnUiThread(Runnable runnable) {
    MAIN.post(runnable);
  }

  public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
    MAIN.postDelayed(runnable, delayMillis);
  }
}
