// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class SessionSignalSourceFactory implements Provider {
  SessionSignalSourceFactory(Object a, Object b) {
  }

  SessionSignalSourceFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static SessionSignalSourceFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new SessionSignalSourceFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
