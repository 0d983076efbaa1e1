// Stand-in for the AppLovin MAX SDK's MaxAd (the SDK is not served here): one loaded ad.
package com.applovin.mediation;

public interface MaxAd {
}
