/*
 * Pairs an ad request with the Clock passed alongside it, both fixed at construction.
 */
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzauj;

public final class AdRequestHolder {
    public final zzauj adRequest;
    public final Clock clock;

    public AdRequestHolder(zzauj adRequest, Clock clock, RequestConfig requestConfig) {
        this.adRequest = adRequest;
        this.clock = clock;
    }
}
