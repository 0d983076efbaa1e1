// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewTreeObserver;

class GlobalLayoutListenerWrapper implements ViewTreeObserver.OnGlobalLayoutListener {
  final View view;
  final ViewTreeObserver.OnGlobalLayoutListener listener;

  GlobalLayoutListenerWrapper(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    this.view = view;
    this.listener = listener;
  }

  ViewTreeObserver getObserver() {
    return view.getViewTreeObserver();
  }

  public void onGlobalLayout() {
    listener.onGlobalLayout();
  }
}
