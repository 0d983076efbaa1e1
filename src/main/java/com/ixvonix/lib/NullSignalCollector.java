package com.ixvonix.lib;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Both methods ignore their arguments and always return pp0.d(null).
 */
public final class NullSignalCollector implements kv0 {
  @Override
  public final xg3<String> a(Context context) {
    return pp0.d(null);
  }

  @Override
  public final xg3<String> a(Context context, MotionEvent motionEvent, MotionEvent motionEvent1) {
    return pp0.d(null);
  }
}
