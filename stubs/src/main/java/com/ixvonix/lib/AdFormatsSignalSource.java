// Stand-in for a renamed signal source of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class AdFormatsSignalSource {
  AdFormatsSignalSource(Object a, Object b, Object c) {
  }
}
