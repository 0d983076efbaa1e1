// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class VersionSignalSourceFactory implements Provider {
  VersionSignalSourceFactory(Object a, Object b, Object c) {
  }

  VersionSignalSourceFactory(Object a, Object b, Object c, Object d, Object e) {
  }

  static VersionSignalSourceFactory create(Object a, Object b, Object c, Object d, Object e) {
    return new VersionSignalSourceFactory(a, b, c, d, e);
  }

  public Object get() {
    return null;
  }
}
