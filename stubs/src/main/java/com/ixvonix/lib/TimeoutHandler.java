// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.common.util.concurrent.FutureCallback;

class TimeoutHandler implements FutureCallback {
  public void onSuccess(Object result) {
  }

  public void onFailure(Throwable t) {
  }

  TimeoutHandler(Object a) {
  }
}
