// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ListenerCollection<T> {
  ListenerCollection(Object a) {
  }

  void dispatch(Object a) {
  }
}
