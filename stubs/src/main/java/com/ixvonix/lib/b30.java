// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import android.content.Context;

class b30 {
  Context c() {
    return null;
  }
}
