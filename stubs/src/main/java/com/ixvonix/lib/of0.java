// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

interface of0 {
  void a(gv0 value);
  void a(boolean z);
}
