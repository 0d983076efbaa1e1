// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzvh;

class qv1 implements ListenerEvent {
  final zzvh error;

  qv1(zzvh error) {
    this.error = error;
  }

  public void notify(Object listener) {
    ((ov1) listener).a(error);
  }
}
