/*
 * Mutable holder with one public field carrying an ad settings object.
 */
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzht;

public final class AdSettingsHolder {
    public zzht adSettings;
}
