// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class EventLogTasks implements Provider {
  static final EventLogTasks FACTORY = new EventLogTasks();

  public Object get() {
    return null;
  }
}
