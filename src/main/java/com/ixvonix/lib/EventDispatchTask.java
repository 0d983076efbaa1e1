/*
 * Runnable that, when run, calls h and then a on the owner's f field, passing the stored event and
 * name to a.
 */
package com.ixvonix.lib;

import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzgd;

public final class EventDispatchTask implements Runnable {
    public final zzas event;
    public final String name;
    public final zzgd owner;

    public EventDispatchTask(zzgd owner, zzas event, String name) {
        this.owner = owner;
        this.event = event;
        this.name = name;
    }

    @Override
    public final void run() {
        this.owner.f.h();
        this.owner.f.a(this.event, this.name);
    }
}
