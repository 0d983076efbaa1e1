// Stand-in for a renamed component of the Google Mobile Ads SDK.
package com.ixvonix.lib;

abstract class BaseAdsComponent {
  abstract AdRequestTask<LoadedAd> buildSignals();
  abstract AdRequestComponent createRequestComponent(RequestScopeModule requestScopeModule, RendererScopeModule rendererScopeModule);
}
