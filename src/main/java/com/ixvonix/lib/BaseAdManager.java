/*
 * Abstract base of one ad placement. Subclasses supply showAd and isReady, and adUnitId labels the
 * placement in debug output.
 */
package com.ixvonix.lib;

/**
 * The ad of one place in an ad system: its ad-unit id, whether it is ready, and how to show it.
 */
public abstract class BaseAdManager {
    public String adUnitId;

    /**
     * The text the "show ad id" debug log gives for this ad, such as "in rv-unit-1".
     */
    public final String getDebugInfo() {
        return "in " + adUnitId;
    }

    public abstract void showAd();

    public abstract boolean isReady();
}
