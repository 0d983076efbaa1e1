// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RenderResultCacheFactory implements Provider {
  static final RenderResultCacheFactory INSTANCE = new RenderResultCacheFactory();

  public Object get() {
    return null;
  }
}
