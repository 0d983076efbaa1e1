// Stand-in for a renamed internal of the AppLovin SDK.
package com.ixvonix.lib;

import com.applovin.sdk.AppLovinAd;

class BaseAd implements AppLovinAd {
}
