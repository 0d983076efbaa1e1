// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.common.util.concurrent.ListeningExecutorService;

class ExecutorFactory {
  static ListeningExecutorService executor() {
    return null;
  }
}
