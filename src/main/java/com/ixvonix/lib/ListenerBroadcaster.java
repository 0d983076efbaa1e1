package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzvh;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerBroadcaster extends ListenerRegistry<ov1> implements ov1 {
  /**
   * Besides the set handed to ListenerRegistry, the given listener is added with its own executor.
   */
  public ListenerBroadcaster(rv1 listener, Set<Binding<ov1>> set, Executor executor) {
    super(set);
    putListener(listener, executor);
  }

  @Override
  public final void C() {
    // Each event is handed to notifyAll for delivery to the registered listeners.
    notifyAll(ov1::C);
  }

  @Override
  public final void a(u32 event) {
    notifyAll(new pv1(event));
  }

  @Override
  public final void a(zzvh zzvh) {
    notifyAll(new qv1(zzvh));
  }
}
