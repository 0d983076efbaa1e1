/*
 * Immutable holder pairing a zzauj value with an int index in two final fields.
 */
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzauj;

public final class ObjectIntPair {
    public final zzauj request;
    public final int index;

    public ObjectIntPair(zzauj request, int index) {
        this.request = request;
        this.index = index;
    }
}
