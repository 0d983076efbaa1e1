// Stand-in for Fetch2's Download (Fetch2 is not served here): the state of one running request.
package com.tonyodev.fetch2;

public final class Download {
    private final Request request;
    volatile int progress = -1;

    Download(Request request) {
        this.request = request;
    }

    public int getId() {
        return request.getId();
    }

    /** Percent of the file received, or -1 while the server has not said how long it is. */
    public int getProgress() {
        return progress;
    }
}
