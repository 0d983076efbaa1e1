// Stand-in for a renamed internal of the Google Mobile Ads SDK; also the AppLovin SDK's wrapper
// of one mediation adapter, with its response parameters and the listener it reports to.
package com.ixvonix.lib;

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

class AdapterWrapper {
  SignalProvider adapter;
  MaxAdapterResponseParameters responseParameters;
  AdapterListener adapterListener;

  interface AdapterListener extends MaxInterstitialAdapterListener, MaxRewardedInterstitialAdapterListener {
  }
}
