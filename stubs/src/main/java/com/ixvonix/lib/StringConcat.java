// Stand-in for a renamed class of the ExoPlayer 2 copy inside the Google Mobile Ads SDK (its old API is not served).
package com.ixvonix.lib;

class StringConcat {
  static String concat(int capacity, String prefix, int value) {
    return new StringBuilder(capacity).append(prefix).append(value).toString();
  }
}
