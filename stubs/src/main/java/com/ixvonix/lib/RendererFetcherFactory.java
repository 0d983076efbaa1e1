// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RendererFetcherFactory implements Provider {
  static final RendererFetcherFactory INSTANCE = new RendererFetcherFactory();

  public Object get() {
    return null;
  }
}
