// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

/** Runs after a full-screen ad was displayed. */
class pv implements Runnable {
  final hv owner;

  pv(hv owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
  }
}
