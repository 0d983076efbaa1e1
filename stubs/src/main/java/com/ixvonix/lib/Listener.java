// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

interface Listener {
  void onEvent(ListenerEvent event);
  void sendResult(boolean result);
}
