// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

class SessionSettings {
  SessionSettings service;
  SessionSettings sessionTimeout;
  SessionSettings verbose;

  void log(Object a, Object b) {
  }

  SessionSettings logger() {
    return null;
  }

  SessionSettings preferences() {
    return null;
  }

  void set(Object a) {
  }
}
