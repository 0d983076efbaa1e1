// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import com.norsalix.art.coloring.color.number.paint.warrior.R;

class LayoutIds {
  static final int mediation_debugger_activity = R.layout.mediation_debugger_activity;
}
