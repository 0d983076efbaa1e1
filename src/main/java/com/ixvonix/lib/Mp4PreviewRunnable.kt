/*
 * One shared instance whose run returns at once.
 */
package com.ixvonix.lib

/**
 * The video preview of a card. No task has one (PaintingTaskBrief.mp4Preview is always null), so
 * there is nothing to play.
 */
object Mp4PreviewRunnable : Runnable {
    override fun run() {
    }
}
