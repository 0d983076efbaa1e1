package com.ixvonix.lib;

import java.util.List;

public final class ResultDispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object result;

    public ResultDispatchTask(int kind, Object owner, Object result) {
        this.kind = kind;
        this.owner = owner;
        this.result = result;
    }

    /**
     * Kind 0 hands the list to listCallback if set. Kind 1 hands one item to itemCallback, which
     * must be non-null. Any other kind throws NullPointerException.
     */
    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ListCallback callback = ((PendingRequest) this.owner).listCallback;
            if (callback != null) {
                callback.onResult((List) this.result);
            }
        } else if (i == 1) {
            ((PendingRequest) this.owner).itemCallback.onItem((ResultItem) this.result);
        } else {
            throw null;
        }
    }
}
