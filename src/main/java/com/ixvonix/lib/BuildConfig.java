package com.ixvonix.lib;

/**
 * Build flags of the app, as its build would generate them.
 */
public final class BuildConfig {
    public static final boolean ad_enable = true;
    public static final Boolean doubleHints = true;
    public static final boolean fullscreenDetailDialog = false;
    public static final boolean iabDiamond = false;
    public static final Boolean iabEnable = true;
    public static final Boolean paintAnimEffect = true;
    public static final boolean showAdIdToast = false;
    public static final boolean showThumbnailPreview = true;
    public static final boolean vibrateDefaultValue = true;
}
