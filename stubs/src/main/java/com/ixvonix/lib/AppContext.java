// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AppContext {
  static final AppContext INSTANCE = new AppContext();
  ClockSource clock;
  AppContext storage;
  Store store;
  Validator validator;

  Object read(Object a) {
    return null;
  }
}
