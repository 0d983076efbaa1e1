// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class b30 {
  Tracker C = new Tracker();
  Tracker J = new Tracker();
  LifecycleManager lifecycleManager = new LifecycleManager();

  Context c() {
    return null;
  }

  /** The value of a setting: its default, as nothing is fetched. */
  <T> T a(r00<T> setting) {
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
