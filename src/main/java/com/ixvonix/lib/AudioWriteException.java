package com.ixvonix.lib;

public final class AudioWriteException extends Exception {
    /**
     * The write result code is passed with the message prefix to StringConcat.concat to build the
     * message.
     */
    public AudioWriteException(int i) {
        super(StringConcat.concat(36, "AudioTrack write failed: ", i));
    }
}
