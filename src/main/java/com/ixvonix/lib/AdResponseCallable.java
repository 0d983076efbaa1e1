/*
 * Holds the request parameters and a pending Bundle future, and when called combines them into one
 * zzauj. Both fields are fixed at construction, and call reads them each time it runs.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzauj;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Builds a zzauj from the request params once the bundle future has completed.
 *
 * 在Bundle完成后由请求参数构建zzauj。
 */
public final class AdResponseCallable implements Callable {

    public final RequestParcelParams responseParams;
    public final ListenableAdFuture bundleFuture;

    public AdResponseCallable(RequestParcelParams responseParams, ListenableAdFuture bundleFuture) {
        this.responseParams = responseParams;
        this.bundleFuture = bundleFuture;
    }

    @Override
    public final Object call() throws Exception {
        RequestParcelParams params = this.responseParams;
        Future future = this.bundleFuture;
        // future.get() blocks until the bundle is ready and rethrows a failure as
        // ExecutionException. The request id is fetched from its provider at call time, not at
        // construction.
        return new zzauj((Bundle) future.get(), params.versionInfo, params.applicationInfo, params.packageName,
                params.permissions, params.packageInfo, params.requestIdProvider.get().get(), params.sessionId, null, null);
    }
}
