// Stand-in for a renamed component of the Google Mobile Ads SDK.
package com.ixvonix.lib;

abstract class RewardedAdComponent {
  abstract RewardedRequestComponent newRequestComponent(RequestModule requestModule, RewardedRequestModule rewardedModule);
  abstract AdRequestConfig adRequestConfig();
  abstract AdEventRegistry eventRegistry();
  abstract AdLoader<RewardedAd> adLoader();
}
