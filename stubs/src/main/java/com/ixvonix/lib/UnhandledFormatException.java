// Stand-in for a renamed class of the ExoPlayer 2 copy inside the Google Mobile Ads SDK (its old API is not served).
package com.ixvonix.lib;

class UnhandledFormatException extends Exception {
  UnhandledFormatException(Object a, Object b, Object c) {
  }
}
