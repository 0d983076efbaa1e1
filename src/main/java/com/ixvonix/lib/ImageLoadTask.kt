/*
 * Loads a preview image from a URL into a list item's image view with Glide, skipping both the
 * memory cache and the disk cache. It hides the item's loading view once the image is ready. As a
 * Runnable it can be posted to run later. It first returns if the hosting activity is already
 * destroyed or finishing.
 */
package com.ixvonix.lib

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadTask(val holder: PaintingTaskListAdapter.PaintingTaskViewHolder, val url: String): Runnable {
    override fun run() {
        val activity = holder.ivPreview.context
        // The view's context may not be an Activity, and then the lifecycle checks are skipped and
        // the load always goes ahead.
        if (activity is Activity) {
            if (activity.isDestroyed) {
                return
            }
            if (activity.isFinishing) {
                return
            }
        }
        val requestBuilder = Glide.with(holder.ivPreview.context).load(url).addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide go on with its normal failure handling for the
                // target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                holder.loadingView?.visibility = View.GONE
                // Returning false lets Glide still set the drawable into the view.
                return false
            }
        })
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        // A width of 0 means the view is not measured yet. With no override, Glide sizes the
        // request from the target itself.
        if (holder.ivPreview.width > 0) {
            // The width is capped at 512. In mode 1 the height is width × 1.7777778: for a 720 px
            // view, 512 × 1.7777778 gives 910. In any other mode the request is square, 512 × 512.
            val fixWidth = Math.min(holder.ivPreview.width, 512)
            requestBuilder.override(
                fixWidth,
                (fixWidth * if (holder.mode == 1) 1.7777778f else 1f).toInt()
            )
        }
        requestBuilder.into(holder.ivPreview)
    }
}
