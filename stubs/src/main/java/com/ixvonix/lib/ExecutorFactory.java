// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK, and for ExoPlayer's
// Util.newSingleThreadExecutor (create), which the served ExoPlayer keeps under another API.
package com.ixvonix.lib;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ExecutorFactory {
  static ListeningExecutorService executor() {
    return null;
  }

  static ExecutorService create(String threadName) {
    return Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, threadName));
  }
}
