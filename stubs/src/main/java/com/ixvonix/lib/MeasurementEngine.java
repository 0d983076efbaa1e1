// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

public class MeasurementEngine {
  public MeasurementEngine host;

  public void a(Object a, Object b) {
  }

  public Object a(Object a, Object b, Object c) {
    return null;
  }

  public void checkInitialized() {
  }

  public void checkOnWorkerThread() {
  }

  public MeasurementEngine getScheduler() {
    return null;
  }

  public void h() {
  }

  public void handleAppInfo(Object a) {
  }

  public MeasurementEngine n() {
    return null;
  }

  public void prepare() {
  }
}
