// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.Context;
import android.view.MotionEvent;

import com.google.common.util.concurrent.ListenableFuture;

/** Collects the click signals of an ad. */
interface ClickSignalSource {
  ListenableFuture<String> getSignals(Context context);

  ListenableFuture<String> getClickSignals(Context context, MotionEvent down, MotionEvent up);
}
