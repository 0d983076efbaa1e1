// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ErrorReporter {
  static ErrorReporter get(Object a, Object b) {
    return null;
  }

  void report(Object a, Object b) {
  }
}
