// Stand-in for the AppLovin SDK's AppLovinAd (the SDK is not served here): an ad the SDK loaded.
package com.applovin.sdk;

public interface AppLovinAd {
}
