// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import android.widget.RelativeLayout;

class ku extends du {
  RelativeLayout A;
}
