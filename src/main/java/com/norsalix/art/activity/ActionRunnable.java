/*
 * Wraps the painting screen's two delayed callbacks as one Runnable for Handler posting. Type 0
 * calls checkNetwork, type 1 calls onHintGuideTimeout, and any other type throws
 * NullPointerException when run.
 */
package com.norsalix.art.activity;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = type;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            PaintingTaskActivity.onHintGuideTimeout((PaintingTaskActivity) target);
        } else {
            PaintingTaskActivity.checkNetwork((PaintingTaskActivity) target);
        }
    }
}
