// Stand-in for the Firebase measurement service binder (Firebase Analytics is not served here):
// it keeps when each ad unit's exposure began.
package com.google.android.gms.measurement.api.internal;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class IAppMeasurementDynamiteService {
    public final Map<String, Long> exposureStarts = new HashMap<>();

    public void beginAdUnitExposure(String adUnitId, long timestamp) throws RemoteException {
        exposureStarts.put(adUnitId, timestamp);
    }
}
