// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.Context;
import javax.inject.Provider;

class AppContextFactory implements Provider {
  AppContextFactory(Object a, Object b) {
  }

  static Context provide(Object a) {
    return null;
  }

  public Object get() {
    return null;
  }
}
