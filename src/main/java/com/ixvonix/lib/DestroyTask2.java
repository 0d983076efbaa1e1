package com.ixvonix.lib;

public class DestroyTask2 implements Runnable {
    public final MediationAdapterHost owner;
    public DestroyTask2(MediationAdapterHost owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.log("destroy");
        owner.adapter.onDestroy();
        owner.adapter = null;
    }
}
