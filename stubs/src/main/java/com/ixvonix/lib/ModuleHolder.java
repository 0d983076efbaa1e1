// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.Set;

class ModuleHolder {
  BrowserView browserView;
  Set<EntryHolder<Extra>> extras;
  Set<Binding<zd0>> modules;
}
