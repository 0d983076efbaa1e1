// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.common.base.Optional;

/** The device signals of a request: the ones cached, else those made now. */
class SignalInfoProvider {
  Optional<DeviceSignals> cachedExtraSignals = Optional.absent();
  Optional<DeviceSignals> cachedSignals = Optional.absent();
  Source extraSignalsSource;
  Source signalsSource;

  interface Source {
    DeviceSignals obtain();
  }
}
