// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzauj;
import com.google.common.util.concurrent.ListenableFuture;

interface AdRequestFetcher {
  ListenableFuture<AdResponse> fetch(zzauj request);
}
