/*
 * Runnable that hands a zzp token to the MeasurementEngine taken from a zzgd service. It first
 * prepares the engine, then checks that it is running on the scheduler's worker thread and that
 * the engine is initialized. After that it requires one field of the token to be non-empty and
 * passes the token to handleAppInfo.
 */
package com.ixvonix.lib;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzp;

public final class MeasurementRunnable implements Runnable {
    public final zzp token;
    public final zzgd service;

    public MeasurementRunnable(zzgd service, zzp token) {
        this.service = service;
        this.token = token;
    }

    @Override
    public final void run() {
        this.service.f.prepare();
        MeasurementEngine engine = this.service.f;
        zzp appInfo = this.token;
        engine.host.getScheduler().checkOnWorkerThread();
        engine.checkInitialized();
        SdkUtils.checkNotEmpty(appInfo.f);
        engine.handleAppInfo(appInfo);
    }
}
