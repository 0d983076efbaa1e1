// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

/** An adapter that collects a bidding signal. */
interface SignalProvider {
  void collectSignal(Object collectionParams, AdapterSettings adParams, Object collectionContext, Callback callback);

  interface Callback {
  }
}
