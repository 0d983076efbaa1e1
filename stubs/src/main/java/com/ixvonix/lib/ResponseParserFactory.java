// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ResponseParserFactory implements Provider {
  ResponseParserFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  public Object get() {
    return null;
  }
}
