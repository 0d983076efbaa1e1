/*
 * Serves as a ClickSignalSource that yields no signal data; each returned future is already
 * complete, so callers waiting on it never block.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.MotionEvent;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Both methods ignore their arguments and always return Futures.immediateFuture(null).
 */
public final class NullSignalCollector implements ClickSignalSource {
  @Override
  public final ListenableFuture<String> getSignals(Context context) {
    return Futures.immediateFuture(null);
  }

  @Override
  public final ListenableFuture<String> getClickSignals(Context context, MotionEvent motionEvent, MotionEvent motionEvent1) {
    return Futures.immediateFuture(null);
  }
}
