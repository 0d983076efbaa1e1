package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    public final EventLogger owner;
    public final AtomicReference result;

    public TaskRunnable(EventLogger eventLogger, AtomicReference atomicReference) {
        this.owner = eventLogger;
        this.result = atomicReference;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.result;
        // The result is set and notify is called while holding the AtomicReference's monitor, so a
        // thread waiting on it wakes. The finally block notifies even when the call throws, and
        // then the result keeps its old value.
        synchronized (atomicReference) {
            try {
                this.result.set(this.owner.a.g.a(this.owner.a.f().l(), Mode.M));
            } finally {
                this.result.notify();
            }
        }
    }
}
