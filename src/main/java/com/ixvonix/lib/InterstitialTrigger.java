/*
 * Notifies registered listeners with an InterstitialTriggerEvent at most once per instance, and
 * only when the flag read through ic4.j.f is on and state.Z has f equal to 3. The i and l2
 * callbacks use the status in state.b to decide whether to make this single attempt.
 */
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzvv;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialTrigger extends ListenerRegistry<InterstitialTriggerListener> implements cw1, ex1 {
  public final FullscreenAdState state;
  public AtomicBoolean hasRun = new AtomicBoolean();
  public InterstitialTrigger(Set<Binding<InterstitialTriggerListener>> set, FullscreenAdState state) {
    super(set);
    this.state = state;
  }

  public final void showOnce() {

    if (ic4.j.f.a(lu0.x4).booleanValue()) {
      // compareAndSet claims the only attempt before Z is checked, so a missing or non-matching Z
      // is not retried on later calls.
      if (this.hasRun.compareAndSet(false, true)) {
        zzvv info = this.state.Z;
        if (info != null) {
          if (info.f == 3) {

            notifyAll(new InterstitialTriggerEvent(this));
          }
        }
      }
    }
  }

  @Override
  public final void i() {
    int status = this.state.b;
    // Statuses 2, 4, 5 and 6 attempt here, while l2 covers status 1.
    if (status == 2 || status == 5 || status == 4 || status == 6) {
      showOnce();
    }
  }

  @Override
  public final void l2() {
    if (this.state.b == 1) {
      showOnce();
    }
  }
}
