// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.Context;

class SignalEnvironment {
  Context context;
}
