// Stand-in for a renamed internal of the Google Analytics for Firebase measurement SDK.
package com.ixvonix.lib;

import android.content.SharedPreferences;

class PreferenceStore {
  SharedPreferences getPreferences() {
    return null;
  }
}
