// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.Set;

class xz1 {
  Set<Binding<hb4>> a;
}
