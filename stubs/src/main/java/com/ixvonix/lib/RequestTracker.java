// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class RequestTracker {
  AdapterEventSink events;
  RequestTracker initStatus;

  static void recordResult(Object a, Object b, Object c, Object d, Object e) {
  }

  void markFailed(Object a, Object b) {
  }

  void markSucceeded(Object a) {
  }
}
