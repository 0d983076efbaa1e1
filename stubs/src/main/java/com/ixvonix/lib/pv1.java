// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class pv1 implements ListenerEvent {
  final u32 event;

  pv1(u32 event) {
    this.event = event;
  }

  public void notify(Object listener) {
    ((ov1) listener).a(event);
  }
}
