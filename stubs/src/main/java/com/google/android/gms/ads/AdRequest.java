// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): one ad request.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Unlike the SDK's, ignores the builder's settings.
     */
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
        public final java.util.Set<String> testDevices = new java.util.HashSet<>();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
