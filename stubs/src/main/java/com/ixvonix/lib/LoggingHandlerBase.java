// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LoggingHandlerBase extends Handler {
  LoggingHandlerBase(Looper looper) {
    super(looper);
  }

  public void dispatchMessage(Message message) {
    dispatch(message);
  }

  public void dispatch(Message message) {
    super.dispatchMessage(message);
  }
}
