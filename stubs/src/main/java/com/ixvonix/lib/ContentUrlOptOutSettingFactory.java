// Stand-in for a renamed Dagger factory of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import javax.inject.Provider;

class ContentUrlOptOutSettingFactory implements Provider {
  final Provider snapshot;

  ContentUrlOptOutSettingFactory(Provider snapshot) {
    this.snapshot = snapshot;
  }

  public Object get() {
    return new ContentUrlOptOutSetting(snapshot.get());
  }
}
