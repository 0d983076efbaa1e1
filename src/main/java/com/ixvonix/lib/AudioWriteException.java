package com.ixvonix.lib;

public final class AudioWriteException extends Exception {
    /**
     * The write result code is passed with the message prefix to gt.a to build the message.
     */
    public AudioWriteException(int i) {
        super(gt.a(36, "AudioTrack write failed: ", i));
    }
}
