// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class RequestReportFactory implements Provider {
  RequestReportFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static RequestReportFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new RequestReportFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
