// Stand-in for a Google Mobile Ads SDK internal (not served here): the creator of mediation
// adapters handed to an ad loader. No mediation adapters exist here.
package com.google.android.gms.internal.ads;

public final class zzank {
}
