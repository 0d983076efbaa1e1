// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

class EventRecorder {
  Object logEvent(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
    return null;
  }
}
