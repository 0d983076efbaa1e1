// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class SdkCore {
  Tracker C = new Tracker();
  Tracker J = new Tracker();
  LifecycleManager lifecycleManager = new LifecycleManager();

  Context getContext() {
    return null;
  }

  /** The value of a setting: its default, as nothing is fetched. */
  <T> T get(SdkSetting<T> setting) {
    return setting.defaultValue;
  }

  /** Counts the ads it is told were displayed. */
  static class Tracker {
    int count;

    void a(AppLovinAd ad) {
      count++;
    }
  }

  static class LifecycleManager {
    final List<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();
  }
}
