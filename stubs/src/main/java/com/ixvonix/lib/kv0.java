// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.Context;
import android.view.MotionEvent;

/** Collects the click signals of an ad. */
interface kv0 {
  xg3<String> a(Context context);

  xg3<String> a(Context context, MotionEvent down, MotionEvent up);
}
