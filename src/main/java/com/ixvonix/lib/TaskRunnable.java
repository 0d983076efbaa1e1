/*
 * Computes a value through the owner while holding the shared AtomicReference's monitor and stores
 * it there. It calls notify in every case, even when the computation throws, so a thread waiting
 * on that reference wakes.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    public final EventLogger owner;
    public final AtomicReference result;

    public TaskRunnable(EventLogger owner, AtomicReference result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                this.result.set(this.owner.a.g.a(this.owner.a.f().l(), Mode.M));
            } finally {
                this.result.notify();
            }
        }
    }
}
