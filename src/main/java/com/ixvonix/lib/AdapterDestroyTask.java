/*
 * A Runnable that logs "destroy", calls onDestroy on the owner's adapter and then clears that
 * field. The adapter must therefore be set when it runs.
 */
package com.ixvonix.lib;

public class AdapterDestroyTask implements Runnable {
    public final MediationAdapterHost owner;
    public AdapterDestroyTask(MediationAdapterHost owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.log("destroy");
        owner.adapter.onDestroy();
        owner.adapter = null;
    }
}
