// Stand-in for a Google Mobile Ads SDK internal (the SDK's client singleton, not served here).
package com.ixvonix.lib;

import java.util.Map;

public final class AdsContext {
    public static AdsContext instance = new AdsContext();

    public final AdClientFactory clientFactory = new AdClientFactory();

    Map<AdFlag<String>, String> flagStore;
}
