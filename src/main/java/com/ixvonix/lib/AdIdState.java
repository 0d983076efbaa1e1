/*
 * Static switches shared by the ad code. Each keeps its default (ads on, ids hidden, no name)
 * until it is set.
 */
package com.ixvonix.lib;

/**
 * The ad switches of the app: whether ads run at all, whether ad-unit ids are shown for debugging,
 * and the app name the ads report.
 */
public final class AdIdState {
    public static boolean adEnabled = true;
    public static boolean showAdId;
    public static String appName;

    private AdIdState() {
    }

    /**
     * appName stays null until this is called.
     */
    public static void setAppName(String name) {
        appName = name;
    }
}
