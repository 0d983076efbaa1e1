// Stand-in for the AppLovin MAX SDK's MaxAdapter (the SDK is not served here): a mediation adapter.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
}
