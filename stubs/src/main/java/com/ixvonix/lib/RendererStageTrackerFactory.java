// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RendererStageTrackerFactory implements Provider {
  static final RendererStageTrackerFactory INSTANCE = new RendererStageTrackerFactory();

  public Object get() {
    return null;
  }
}
