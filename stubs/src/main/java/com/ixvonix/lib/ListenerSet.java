// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import java.util.Set;

class ListenerSet extends ListenerRegistry<TrackedListener> {
  ListenerSet(Set<Binding<TrackedListener>> set) {
    super(set);
  }
}
