// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.Context;

class SdkService {
  final SdkConfig config;
  final Context context;

  SdkService(SdkConfig config, Context context) {
    this.config = config;
    this.context = context;
  }
}
