// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.concurrent.Executor;

class ComponentHelpers {
  static Binding networkLifecycleBinding(Object module, Object listener) {
    return new Binding<>(listener, null);
  }

  static Binding eventLogLifecycleBinding(Object listener, Executor executor) {
    return new Binding<>(listener, executor);
  }

  static Binding adapterLifecycleBinding(Object listener) {
    return new Binding<>(listener, null);
  }

  static AdLoader<InterstitialAd> newAdLoader(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l) {
    return new AdLoader<>();
  }

  static Object adListenerEventListener(Object a) {
    return null;
  }

  static AdLoadCoordinator adLoadCoordinator(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) {
    return null;
  }

  static AdRequestTask<LoadedAd> adRequestTask(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l) {
    return null;
  }

  static AdLoader<RewardedAd> createAdLoader(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k, Object l) {
    return null;
  }

  static RenderLoader createRenderLoader(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) {
    return null;
  }

  static Object dependencyLoadListener(Object a, Object b) {
    return null;
  }

  static Object networkLoadListener(Object a, Object b) {
    return null;
  }

  static AdRequestPipeline newRequestPipeline(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) {
    return null;
  }

  static Object rendererLoadListener(Object a) {
    return null;
  }

  static Object reporterEventListener(Object a, Object b) {
    return null;
  }

  static Object sessionEventListener(Object a, Object b) {
    return null;
  }
}
