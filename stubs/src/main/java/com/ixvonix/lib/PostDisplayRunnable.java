// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

/** Runs after a full-screen ad was displayed. */
class PostDisplayRunnable implements Runnable {
  final FullscreenAdDialog owner;

  PostDisplayRunnable(FullscreenAdDialog owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
  }
}
