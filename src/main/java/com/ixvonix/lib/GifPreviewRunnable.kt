package com.ixvonix.lib

import android.app.Activity
import com.bumptech.glide.Glide

/**
 * Plays a task's animated gif preview in its card, over the still preview already there.
 */
class GifPreviewRunnable(val holder: PaintingTaskListAdapter.PaintingTaskViewHolder, val gifUrl: String) : Runnable {
    override fun run() {
        val activity = holder.previewView.context
        if (activity is Activity && (activity.isDestroyed || activity.isFinishing)) {
            return
        }
        Glide.with(holder.previewView).asGif().load(gifUrl).placeholder(holder.previewView.drawable).into(holder.previewView)
    }
}
