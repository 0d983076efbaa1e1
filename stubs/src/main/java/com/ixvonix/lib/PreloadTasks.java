// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class PreloadTasks implements Provider {
  static final PreloadTasks FACTORY = new PreloadTasks();

  public Object get() {
    return null;
  }
}
