/*
 * Records the start of exposure for one ad unit: execute passes the unit id and the inherited
 * timestamp to the measurement service's beginAdUnitExposure.
 */
package com.ixvonix.lib;

import android.os.RemoteException;

public final class AdExposureTask extends ExposureBase {
    public final String adUnitId;
    public final AdManager adManager;

    public AdExposureTask(AdManager adManager, String adUnitId) {
        super(adManager, true);
        this.adManager = adManager;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void execute() throws RemoteException {
        adManager.measurementService.beginAdUnitExposure(adUnitId, timestamp);
    }
}
