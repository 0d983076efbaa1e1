// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class QueueSignalSource implements SignalSource {
  QueueSignalSource(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
  }
}
