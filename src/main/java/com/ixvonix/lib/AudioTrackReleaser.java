package com.ixvonix.lib;

import android.media.AudioTrack;

public final class AudioTrackReleaser extends Thread {
    public final DefaultAudioSink owner;
    public final AudioTrack track;

    public AudioTrackReleaser(DefaultAudioSink audioOwner, AudioTrack audioTrack) {
        this.owner = audioOwner;
        this.track = audioTrack;
    }

    /**
     * owner.releasingConditionVariable.open() sits in finally, so it runs even if flush or
     * release throws.
     */
    @Override
    public final void run() {
        try {
            this.track.flush();
            this.track.release();
        } finally {
            this.owner.releasingConditionVariable.open();
        }
    }
}
