// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class Router {
  Object addHandler(Object a, Object b) {
    return null;
  }
}
