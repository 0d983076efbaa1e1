// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class AppOpenInterstitialRendererFactory implements Provider {
  AppOpenInterstitialRendererFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
  }

  public Object get() {
    return null;
  }
}
