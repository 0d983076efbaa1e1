// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class lx1 implements ListenerEvent<ox1> {
  final InterstitialTrigger trigger;

  lx1(InterstitialTrigger trigger) {
    this.trigger = trigger;
  }

  @Override
  public void notify(ox1 listener) {
    listener.a(trigger);
  }
}
