// Stand-in for a missing SDK helper of unknown origin.
package com.ixvonix.lib;

class ListCallback {
  void onItem(Object a) {
  }

  void onResult(Object a) {
  }
}
