/*
 * Turns ad load callbacks into events dispatched to the registered listener entries. A failure
 * sends an AdFailedEvent carrying the error, and a load sends the shared AdLoadedEvent.
 */
package com.ixvonix.lib;

import com.google.android.gms.internal.ads.zzvh;

import java.util.Set;

public final class AdEventListenerSet extends ListenerCollection<AdLoadListener> implements AdLoadEventListener {

    public AdEventListenerSet(Set<ListenerEntry<AdLoadListener>> set) {
        super(set);
    }

    @Override
    public final void onAdFailedToLoad(zzvh error) {
        dispatch(new AdFailedEvent(error));
    }

    @Override
    public final void onAdLoaded() {
        dispatch(AdLoadedEvent.INSTANCE);
    }

    /**
     * Responses produce no event for any listener.
     */
    @Override
    public final void onAdResponse(AdLoadResponse response) {
    }
}
