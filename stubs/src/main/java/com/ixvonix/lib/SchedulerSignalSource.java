// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class SchedulerSignalSource implements SignalSource {
  SchedulerSignalSource(Object a) {
  }
}
