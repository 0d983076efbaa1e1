// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class ContentUrlOptOutSetting extends ContentUrlSetting {
  ContentUrlOptOutSetting() {
  }

  ContentUrlOptOutSetting(Object a) {
  }
}
