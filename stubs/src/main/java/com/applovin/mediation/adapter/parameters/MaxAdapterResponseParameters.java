// Stand-in for the AppLovin MAX SDK's MaxAdapterResponseParameters (the SDK is not served here).
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
}
