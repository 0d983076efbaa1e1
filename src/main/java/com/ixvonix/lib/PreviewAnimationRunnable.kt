/*
 * Sets up the animation once per start and then leaves the frames to a Timer, whose thread only
 * posts work to the preview view, so all drawing happens on the main thread. The owner's
 * previewRunning, videoGenerator and previewTimer fields are the shared state; every tick checks
 * them before it draws.
 */
package com.ixvonix.lib

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Plays the painting of the detail dialog's task in its preview: the sections fill in the order
 * they were painted, over about DURATION_MS, and the finished picture stays at the end. The
 * finished picture is kept as the dialog's previewBitmap, which the video starts from.
 */
class PreviewAnimationRunnable(private val owner: TaskDetailDialogFragment) : Runnable {

    override fun run() {
        val activity = owner.activity ?: return
        val task = owner.currentTask ?: return
        // A run already in progress is left alone, so a second call does not start a second timer.
        if (owner.previewRunning) {
            return
        }
        val width = owner.getPreviewWidth(activity, false)
        // Without a decoded finished picture nothing is set up and previewRunning stays false.
        val finished = VideoGenerator.decodeFinishedBitmap(activity, task, width) ?: return
        owner.previewBitmap = WeakReference(finished)
        val generator = VideoGenerator(task, width)
        generator.prepare(activity)
        owner.videoGenerator = generator
        owner.previewRunning = true
        owner.ivPreviewAnimation.setImageBitmap(generator.frame)
        // A copy, so the ticks walk a fixed list even if the task's list changes meanwhile.
        val sections = ArrayList(task.executedSectionList)
        // Sections per 40 ms tick so that all fit in about 3000 ms: 300 sections give 300*40/3000
        // = 4 per tick, about 75 ticks; fewer than 75 sections give 0 by integer division, raised
        // to 1.
        val perTick = Math.max(1, sections.size * TICK_MS.toInt() / DURATION_MS)
        val timer = Timer()
        owner.previewTimer = timer
        timer.schedule(object : TimerTask() {
            var next = 0

            override fun run() {
                owner.ivPreviewAnimation.post {
                    // A stopped preview, or one replaced by another, draws nothing more.
                    if (!owner.previewRunning || owner.videoGenerator !== generator) {
                        return@post
                    }
                    val end = Math.min(sections.size, next + perTick)
                    while (next < end) {
                        generator.drawSection(null, sections[next], finished)
                        next++
                    }
                    owner.ivPreviewAnimation.invalidate()
                    // Once every section is drawn, the run is handed to the owner's stopPreview.
                    if (next >= sections.size) {
                        owner.stopPreview()
                    }
                }
            }
        }, TICK_MS, TICK_MS)
    }

    companion object {
        const val TICK_MS = 40L
        const val DURATION_MS = 3000
    }
}
