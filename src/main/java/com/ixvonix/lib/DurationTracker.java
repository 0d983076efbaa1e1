package com.ixvonix.lib;

import android.os.SystemClock;

/**
 * Measures how long a screen is in use: time counts between resume and pause. state is "none"
 * before the first resume, then "running" or "paused".
 */
public final class DurationTracker {
    public String state = "none";
    /**
     * The time counted so far, in ms, up to the last pause.
     */
    public long duration;
    /**
     * When the running stretch began, in SystemClock.elapsedRealtime ms.
     */
    public long startTime;

    public final void resume() {
        if (!"running".equals(state)) {
            startTime = SystemClock.elapsedRealtime();
            state = "running";
        }
    }

    public final void pause() {
        if ("running".equals(state)) {
            duration += SystemClock.elapsedRealtime() - startTime;
            state = "paused";
        }
    }
}
