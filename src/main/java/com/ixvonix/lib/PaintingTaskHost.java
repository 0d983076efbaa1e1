/*
 * A host reports whether a rewarded ad is showing. A TaskActions is bound to one host and does the
 * per-card work for it, by task id.
 */
package com.ixvonix.lib;

/**
 * A screen of painting cards whose locked cards a rewarded ad can unlock. It knows whether such an
 * ad is on screen.
 */
public interface PaintingTaskHost {
    void setRewardAdShowing(boolean showing);

    /**
     * Forwards to the instance method, so owner must not be null.
     */
    static void setRewardAdShowing(PaintingTaskHost owner, boolean showing) {
        owner.setRewardAdShowing(showing);
    }

    /**
     * What the host does with one card: unlock it, and open it for painting.
     */
    abstract class TaskActions {
        public final PaintingTaskHost owner;

        public TaskActions(PaintingTaskHost owner) {
            this.owner = owner;
        }

        public abstract void unlockTask(String id, boolean flag);

        public abstract void openTask(String id);
    }
}
