// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ViewFactorySource implements Provider {
  static final ViewFactorySource INSTANCE = new ViewFactorySource();

  public Object get() {
    return null;
  }
}
