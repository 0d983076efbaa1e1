// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import android.text.SpannedString;

class ListItemViewModel {
  SpannedString detailText;
  int detailTextColor;
  SpannedString text;
  int textColor;

  ListItemViewModel(Object a) {
  }

  int getIconRes() {
    return 0;
  }

  int getMaxLines() {
    return 0;
  }

  boolean isCheckable() {
    return false;
  }

  static enum Type {
    RIGHT_DETAIL;
  }
}
