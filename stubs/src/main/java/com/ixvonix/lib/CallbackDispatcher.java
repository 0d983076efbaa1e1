// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class CallbackDispatcher {
  static void dispatch(Object target, ListenerEvent call) {
    call.notify(target);
  }
}
