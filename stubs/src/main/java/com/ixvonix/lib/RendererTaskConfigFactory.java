// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RendererTaskConfigFactory implements Provider {
  static final RendererTaskConfigFactory INSTANCE = new RendererTaskConfigFactory();

  public Object get() {
    return null;
  }
}
