/*
 * Runnable that destroys the owner's host first and only then releases its cleaner.
 */
package com.ixvonix.lib;

public final class DestroyTask implements Runnable {
    public final TaskOwner owner;

    public DestroyTask(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TaskOwner owner = this.owner;
        owner.host.destroy();
        owner.cleaner.release();
    }
}
