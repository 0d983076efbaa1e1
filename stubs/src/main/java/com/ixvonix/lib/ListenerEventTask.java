// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ListenerEventTask implements Runnable {
  final ListenerEvent event;
  final Object listener;

  ListenerEventTask(ListenerEvent event, Object listener) {
    this.event = event;
    this.listener = listener;
  }

  public void run() {
    event.notify(listener);
  }
}
