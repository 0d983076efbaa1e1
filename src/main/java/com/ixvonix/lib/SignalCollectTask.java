/*
 * Runnable that asks the owner's adapter to collect a signal. It passes the owner's collection
 * params and collection context, plus this task's adapter settings and callback.
 */
package com.ixvonix.lib;

public class SignalCollectTask implements Runnable {
    public final SignalProvider.Callback callback;
    public final SignalCollector owner;
    public final AdapterSettings adParams;

    public SignalCollectTask(SignalCollector owner, AdapterSettings adParams, SignalProvider.Callback callback) {
        this.owner = owner;
        this.adParams = adParams;
        this.callback = callback;
    }

    @Override
    public void run() {
        SignalCollector owner = this.owner;
        owner.adapterWrapper.adapter.collectSignal(owner.collectionParams, adParams, owner.collectionContext, callback);
    }
}
