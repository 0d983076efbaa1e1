// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class PreloadStateFactory implements Provider {
  static final PreloadStateFactory INSTANCE = new PreloadStateFactory();

  public Object get() {
    return null;
  }
}
