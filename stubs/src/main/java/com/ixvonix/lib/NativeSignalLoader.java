// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class NativeSignalLoader {
  NativeSignalLoader(Object a, Object b, Object c) {
  }
}
