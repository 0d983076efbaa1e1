// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RendererTimerFactory implements Provider {
  static final RendererTimerFactory INSTANCE = new RendererTimerFactory();

  public Object get() {
    return null;
  }
}
