// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class LogUtilFactory implements Provider {
  LogUtilFactory(Object a) {
  }

  static LogUtil provide(Object a) {
    return null;
  }

  /**
   * Null here, as is provide; a Dagger factory returns a built LogUtil.
   */
  public Object get() {
    return null;
  }
}
