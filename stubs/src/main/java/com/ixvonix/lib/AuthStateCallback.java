// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AuthStateCallback {
  Object onAuthState(Object a) {
    return null;
  }
}
