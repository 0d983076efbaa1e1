// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewTreeObserver;

class ScrollChangedListenerWrapper implements ViewTreeObserver.OnScrollChangedListener {
  final View view;
  final ViewTreeObserver.OnScrollChangedListener listener;

  ScrollChangedListenerWrapper(View view, ViewTreeObserver.OnScrollChangedListener listener) {
    this.view = view;
    this.listener = listener;
  }

  ViewTreeObserver getObserver() {
    return view.getViewTreeObserver();
  }

  public void onScrollChanged() {
    listener.onScrollChanged();
  }
}
