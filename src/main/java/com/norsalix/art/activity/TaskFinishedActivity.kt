/*
 * Shows the saved finished image of the task whose id is in the intent, then leaves by the
 * continue button or by back. onCreate quits at once without an id, holds any shared-element entry
 * until Glide has shown the image or failed, and starts loading the continue interstitial. Both
 * exits go through showContinueAd, which picks its ad manager the same way loadContinueAd does.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvonix.lib.AdHelper
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AdState
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.Preferences
import com.ixvonix.lib.ShowAdEveryNTimesHelper
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.model.PaintingTask

/**
 * Shows a painting just finished. With a transition, the picture grows out of the painting screen's
 * finished image ("finish_trans"). Continue goes back to the main screen, which then offers its
 * prompts. Leaving by continue or back shows the "continue" interstitial when its every-N cap allows.
 */
class TaskFinishedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_finished)
        // An absent or empty id closes the screen; return stops onCreate before any image load or
        // listener setup.
        val id = intent.getStringExtra(EXTRA_ID)
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        // The type defaults to 0 when the extra is missing, so only an explicit 1 switches to
        // CENTER_CROP; every other value keeps the layout's scale type.
        val imageView = findViewById<ImageView>(R.id.iv_finished)
        // Wallpaper tasks (type 1) fill the screen.
        if (intent.getIntExtra(EXTRA_TYPE, 0) == 1) {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val withTransition = intent.getBooleanExtra(EXTRA_TRANSITION, false)
        if (withTransition) {
            // The entry transition waits for the picture; each Glide callback below releases it,
            // so a failed load cannot leave the screen held.
            supportPostponeEnterTransition()
        }
        // Both caches are skipped, so each visit decodes the file as it is now, not an older copy
        // cached under the same path.
        Glide.with(this)
            .load(PaintingTask.getFinishedImagePath(this, id))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    if (withTransition) {
                        supportStartPostponedEnterTransition()
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    if (withTransition) {
                        supportStartPostponedEnterTransition()
                    }
                    // Returning false, here and on failure, lets Glide go on with its usual
                    // handling of imageView.
                    return false
                }
            })
            .into(imageView)
        // Loading starts here so the ad has this screen's lifetime to become ready before an exit
        // tries to show it.
        loadContinueAd()
        findViewById<View>(R.id.tv_continue).setOnClickListener {
            // Read by the main screen, which shows the promote dialog or the rating prompt once.
            Preferences.putBoolean(this, "prefAppContinueClicked", true)
            showContinueAd()
            // CLEAR_TOP with SINGLE_TOP brings back an existing PaintingSimpleActivity, closing
            // the screens above it, instead of stacking a new one; finish also removes this screen
            // when a new instance starts on top.
            startActivity(
                Intent(this, PaintingSimpleActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            finish()
        }
    }

    override fun onBackPressed() {
        showContinueAd()
        super.onBackPressed()
    }

    /** Loads the "continue" interstitial from the source remote config names; none for subscribers. */
    private fun loadContinueAd() {
        if (!AdState.adsEnabled) return
        // showContinueAd asks isMaxSource the same way, so as long as the answer holds, showing
        // uses the manager that loaded.
        if (AdHelper.isMaxSource("continue")) {
            AdPlacementManager.INSTANCE.loadAd(this, "continue", false, false)
        } else {
            AdManager.getInstance().loadInterstitialAd(this, AdHelper.getAdStringFromApp("admob_ad_id_continue_1_ins"))
        }
    }

    /** Each leave counts toward the every-N cap of "ad_continue"; a shown ad starts the count again. */
    private fun showContinueAd() {
        // With ads off, the || stops before shouldShowAd, so leaves are not counted toward the
        // cap.
        if (!AdState.adsEnabled || !ShowAdEveryNTimesHelper.shouldShowAd("ad_continue", true, this)) return
        val shown = if (AdHelper.isMaxSource("continue")) {
            // isAdReady guards showAd, and a null result from showAd counts as not shown.
            AdPlacementManager.INSTANCE.isAdReady("continue") && AdPlacementManager.INSTANCE.showAd("continue", false) != null
        } else {
            AdManager.getInstance().showInterstitialAd()
        }
        if (shown) {
            ShowAdEveryNTimesHelper.resetSkipTimes("ad_continue")
        }
    }

    companion object {
        const val EXTRA_ID = "extra_id"
        const val EXTRA_FROM = "from"
        const val EXTRA_TYPE = "type"
        const val EXTRA_TRANSITION = "transition"

        /**
         * type is the task's layout type (0 picture, 1 wallpaper); withTransition says the caller
         * starts this screen with the "finish_trans" shared element.
         */
        fun newIntent(context: Context, id: String, from: String, type: Int, withTransition: Boolean = false): Intent =
            Intent(context, TaskFinishedActivity::class.java)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_TRANSITION, withTransition)
    }
}
