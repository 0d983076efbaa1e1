// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ExecutorFactoryHolder implements Provider {
  static final ExecutorFactoryHolder INSTANCE = new ExecutorFactoryHolder();

  public Object get() {
    return null;
  }
}
