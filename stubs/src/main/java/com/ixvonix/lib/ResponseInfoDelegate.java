// Stand-in for a Google Mobile Ads SDK internal (the response-info binder, not served here).
package com.ixvonix.lib;

import android.os.RemoteException;

public interface ResponseInfoDelegate {
    String getMediationAdapterClassName() throws RemoteException;
}
