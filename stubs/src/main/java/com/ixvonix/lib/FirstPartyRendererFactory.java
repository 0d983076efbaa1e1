// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class FirstPartyRendererFactory implements Provider {
  FirstPartyRendererFactory(Object a, Object b, Object c, Object d) {
  }

  FirstPartyRendererFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
  }

  public Object get() {
    return null;
  }
}
