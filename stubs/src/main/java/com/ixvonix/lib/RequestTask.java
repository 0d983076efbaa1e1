// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.concurrent.Callable;

class RequestTask implements Callable {
  public Object call() {
    return null;
  }

  RequestTask(Object a, Object b) {
  }
}
