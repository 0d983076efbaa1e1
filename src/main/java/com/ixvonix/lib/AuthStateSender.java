/*
 * Sender that casts the service to AuthStateCallback and delivers the stored AuthState as a zzaxb
 * built from the state's type and token.
 */
package com.ixvonix.lib;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaxb;

public final class AuthStateSender implements Sender {
    public final AuthState authState;

    public AuthStateSender(AuthState authState) {
        this.authState = authState;
    }

    @Override
    public final void send(Object service) throws RemoteException {
        AuthState authState = this.authState;
        ((AuthStateCallback) service).onAuthState(new zzaxb(authState.getType(), authState.getToken()));
    }
}
