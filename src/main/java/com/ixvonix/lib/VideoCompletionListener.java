package com.ixvonix.lib;

import android.media.MediaPlayer;

/**
 * Marks the video as completed and shows the postitial when playback ends.
 *
 * 视频播放完成后标记完成并显示postitial。
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Host whose completion flag and postitial are driven by this listener.
     */
    public final FullscreenAdHost host;

    public VideoCompletionListener(final FullscreenAdHost host) {
        this.host = host;
    }

    /**
     * The flag is set before showPostitial, so the postitial already sees the video as completed.
     */
    @Override
    public void onCompletion(final MediaPlayer mp) {
        this.host.videoCompleted = true;
        this.host.showPostitial();
    }
}
