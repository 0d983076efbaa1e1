// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class TaskLogHookFactoryHolder implements Provider {
  static final TaskLogHookFactoryHolder INSTANCE = new TaskLogHookFactoryHolder();

  public Object get() {
    return null;
  }
}
