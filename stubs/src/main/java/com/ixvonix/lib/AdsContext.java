// Stand-in for a Google Mobile Ads SDK internal (the SDK's client singleton, not served here).
package com.ixvonix.lib;

public final class AdsContext {
    public static final AdsContext instance = new AdsContext();

    public final AdClientFactory clientFactory = new AdClientFactory();
}
