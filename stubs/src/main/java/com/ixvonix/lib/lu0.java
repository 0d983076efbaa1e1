// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class lu0 {
  static Object s4;
  static Object x4;
}
