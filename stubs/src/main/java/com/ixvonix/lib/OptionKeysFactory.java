// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.Set;
import javax.inject.Provider;

class OptionKeysFactory implements Provider {
  OptionKeysFactory(Object a) {
  }

  static Set<String> provide(Object a) {
    return null;
  }

  public Object get() {
    return null;
  }
}
