// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SignalCollector<T> {
  AdapterWrapper adapterWrapper;
  Object collectionParams;
  Object collectionContext;

  SignalCollector(Object a, Object b) {
  }
}
