// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import com.norsalix.art.coloring.color.number.paint.warrior.R;

class ViewIds {
  static final int listView = R.id.listView;
}
