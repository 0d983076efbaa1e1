/*
 * Each run checks the view's context and then starts a Glide load into holder.previewView; the
 * load's listener only hides the spinner.
 */
package com.ixvonix.lib

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads a task's preview from its address into the card, and hides the card's spinner once it is
 * shown. Nothing is loaded for an activity that is going away.
 */
class UriPreviewRunnable(val holder: PaintingTaskListAdapter.PaintingTaskViewHolder, val uri: String) : Runnable {
    override fun run() {
        val activity = holder.previewView.context
        // Glide refuses to start a load for a destroyed activity, so the method returns early
        // instead. A context that is not an Activity is not checked.
        if (activity is Activity && (activity.isDestroyed || activity.isFinishing)) {
            return
        }
        Glide.with(holder.previewView).load(uri).addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // Returning false leaves the failure to Glide's usual handling, and the spinner
                // stays visible.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                holder.loadingView?.visibility = View.GONE
                // Returning false also lets Glide put the drawable into previewView itself.
                return false
            }
        }).into(holder.previewView)
    }
}
