// Stand-in for a renamed component of the Google Mobile Ads SDK.
package com.ixvonix.lib;

abstract class BaseAdComponent {
  abstract AdLoaderTask<LoadedAd> collectSignals();
  abstract AdSessionComponent createSession(AdFormatModule formatModule, AdSessionModule sessionModule, AdRenderModule renderModule);
}
