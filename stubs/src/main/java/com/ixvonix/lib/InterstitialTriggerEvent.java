// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class InterstitialTriggerEvent implements ListenerEvent<InterstitialTriggerListener> {
  final InterstitialTrigger trigger;

  InterstitialTriggerEvent(InterstitialTrigger trigger) {
    this.trigger = trigger;
  }

  @Override
  public void notify(InterstitialTriggerListener listener) {
    listener.onTrigger(trigger);
  }
}
