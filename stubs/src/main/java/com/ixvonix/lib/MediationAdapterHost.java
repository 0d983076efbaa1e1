// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

class MediationAdapterHost {
  MediationAdapterHost adapter;

  void log(Object a) {
  }

  void onDestroy() {
  }
}
