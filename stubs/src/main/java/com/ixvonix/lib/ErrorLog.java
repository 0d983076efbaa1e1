// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ErrorLog {
  static void log(Object message, Object error) {
  }
}
