// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): how native ads are
// asked for.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public final boolean returnUrlsForImageAssets;
    public final int adChoicesPlacement;
    public final boolean requestMultipleImages;
    public final boolean requestCustomMuteThisAd;

    private NativeAdOptions(Builder builder) {
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        adChoicesPlacement = builder.adChoicesPlacement;
        requestMultipleImages = builder.requestMultipleImages;
        requestCustomMuteThisAd = builder.requestCustomMuteThisAd;
    }

    public static final class Builder {
        private boolean returnUrlsForImageAssets;
        private int adChoicesPlacement = 1;
        private boolean requestMultipleImages;
        private boolean requestCustomMuteThisAd;

        public Builder setReturnUrlsForImageAssets(boolean value) {
            returnUrlsForImageAssets = value;
            return this;
        }

        public Builder setAdChoicesPlacement(int value) {
            adChoicesPlacement = value;
            return this;
        }

        public Builder setRequestMultipleImages(boolean value) {
            requestMultipleImages = value;
            return this;
        }

        public Builder setRequestCustomMuteThisAd(boolean value) {
            requestCustomMuteThisAd = value;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
