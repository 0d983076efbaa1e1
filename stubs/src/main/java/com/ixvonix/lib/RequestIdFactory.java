// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RequestIdFactory implements Provider {
  static final RequestIdFactory INSTANCE = new RequestIdFactory();

  static String provide() {
    return null;
  }

  public Object get() {
    return null;
  }
}
