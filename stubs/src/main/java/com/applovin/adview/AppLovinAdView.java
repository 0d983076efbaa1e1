// Stand-in for the AppLovin SDK's AppLovinAdView (the SDK is not served here).
package com.applovin.adview;

public class AppLovinAdView {
}
