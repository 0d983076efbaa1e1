// Stand-in for the AppLovin SDK's AppLovinSdkUtils.
package com.applovin.sdk;

public class AppLovinSdkUtils {
  public static Object runOnUiThreadDelayed(Object a, Object b, Object c) {
    return null;
  }
}
