// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

interface AppEventSink {
  void onEvent(String key, String value);
}
