// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

class dq4 {
  static dq4 g;

  dq4 a() {
    return null;
  }

  long i() {
    return 0;
  }

  long q() {
    return 0;
  }

  long r() {
    return 0;
  }
}
