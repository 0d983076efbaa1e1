// Stand-in for a missing SDK helper of unknown origin.
package com.ixvonix.lib;

class RequestDelegate {
  void onRequestComplete(Object a, Object b, Object c, Object d, Object e) {
  }
}
