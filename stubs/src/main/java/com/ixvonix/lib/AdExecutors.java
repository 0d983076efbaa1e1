// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.common.util.concurrent.ListeningExecutorService;

class AdExecutors {
  static ListeningExecutorService LIGHTWEIGHT;
}
