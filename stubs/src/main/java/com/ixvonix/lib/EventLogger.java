// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

class EventLogger {
  EventLogger a;
  MeasurementConfig config;
  EventLogger g;
  EventLogger service;

  Object a(Object a, Object b) {
    return null;
  }

  String appId() {
    return null;
  }

  void error(Object a, Object b) {
  }

  EventLogger f() {
    return null;
  }

  String l() {
    return null;
  }

  void log(Object a, Object b) {
  }

  EventLogger metadata() {
    return null;
  }
}
