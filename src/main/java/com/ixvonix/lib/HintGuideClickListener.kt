/*
 * Handles taps on the hint control in the painting screen. Each tap logs the click, marks the hint
 * guide as shown and hides it. With hints unlocked or in stock, it zooms to a random unpainted
 * section and spends a hint. Otherwise it takes the reward-video path, showing the ad directly
 * once the loading dialog has been seen and an ad is ready, or opening RewardAdLoadingDialog. A
 * final event carries a suffix naming which path ran.
 */
package com.ixvonix.lib

import android.graphics.PointF
import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.norsalix.art.activity.PaintingTaskActivity

class HintGuideClickListener(
    val activity: PaintingTaskActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        var suffix = ""

        // Formed as "<extra_id>_<userState>"; a missing extra becomes the text "null" through the
        // string template.
        val cardName = "${activity.intent.getStringExtra("extra_id")}_${AnalyticsLogger.userState}"
        AnalyticsLogger.logEvent("cardName", cardName, "PaintingTaskActivity_Hint_onClick")

        if (activity.tvHintGuide.visibility == View.VISIBLE) {
            AnalyticsLogger.logEvent("PaintingTaskActivity_HintGuide_onClick")
        }

        // Recorded on every tap, whichever path follows.
        Preferences.putBoolean(activity, "prefHintGuideShown", true)
        activity.progressAnimator?.cancel()
        activity.tvHintGuide.visibility = View.GONE

        if (activity.hintsUnlocked || activity.hintCount > 0) {
            suffix = "_HintUse"

            // Returning here skips the final "_HintUse" click event.
            val targetTask = activity.paintingTask ?: return
            val section = targetTask.randomlySelectUnexecutedSection() ?: return
            val preview = activity.paintingTaskPreview

            // The label position is in drawing units and is converted to view coordinates, with
            // both axes divided by the width. For example, a label at (1024, 512) with width 2048
            // and coordSize.x 1000 gives (500, 250). The width falls back to 2048 when there is no
            // preview.
            val drawingWidth = preview?.task?.getWidth()?.toFloat() ?: 2048f
            val scale = activity.taskView.coordSize.x.toFloat()
            val target = PointF(
                section.labelPos.x * scale / drawingWidth,
                section.labelPos.y * scale / drawingWidth
            )
            // Zooms to 8× centred on the label, and the animation cannot be interrupted by touch.
            activity.taskView.animateScaleAndCenter(8f, target)
                ?.withInterruptible(false)
                ?.withOnAnimationEventListener(SubsamplingScaleImageView.DefaultOnAnimationEventListener())?.start()

            val mgr = activity.hintRewardViewModel
            // An unlimited reward state skips the decrement; otherwise the count goes down by one
            // and never below zero.
            val unlimited = mgr.rewardState.value ?: false
            if (!unlimited) {
                val remaining = mgr.hintCount.value ?: 0
                if (remaining > 0) {
                    mgr.setHintRewardCount(remaining - 1)
                }
            }
        } else {
            suffix = "_HintVideo"

            // The ad is shown without the dialog only when the dialog was seen before and a hint
            // ad is already loaded.
            if (Preferences.getBoolean(activity, "prefRewardLoadingDialogWhenPaintingShown", false) && PaintingTaskActivity.isHintAdReady(activity)) {
                PaintingTaskActivity.showHintRewardAd(activity, 1)
            } else {
                val dialog = RewardAdLoadingDialog.newInstance("get_hint_when_painting")
                dialog.adCallback = object : RewardAdLoadingDialog.RewardAdCallback {
                    // The dialog never grants the reward itself, and onRewardGranted does nothing.
                    override fun shouldGrantReward(): Boolean = false

                    override fun showAd() {
                        PaintingTaskActivity.showHintRewardAd(activity, 1)
                    }

                    override fun loadAd() {
                        PaintingTaskActivity.requestHintAd(activity)
                    }

                    override fun isAdLoaded(): Boolean {
                        AdHelper.isLegacyPlace("hint")
                        // When the hint source resolves to "max", readiness comes from
                        // AdPlacementManager; otherwise it comes from AdManager's reward ad for
                        // this activity.
                        return if (AdHelper.isMaxSource("hint")) {
                            AdPlacementManager.INSTANCE.isAdReady("hint")
                        } else {
                            AdManager.getInstance().isRewardAdReady(activity)
                        }
                    }

                    override fun onRewardGranted() {
                    }
                }
                dialog.show(activity.supportFragmentManager, "hint")

                // Remembers that the dialog was shown, so later taps can show a ready ad directly.
                if (!Preferences.getBoolean(activity, "prefRewardLoadingDialogWhenPaintingShown", false)) {
                    Preferences.putBoolean(activity, "prefRewardLoadingDialogWhenPaintingShown", true)
                }
            }
        }

        if (suffix.isNotEmpty()) {
            val key = "PaintingTaskActivity${suffix}_onClick"
            val cardName = "${activity.intent.getStringExtra("extra_id")}_${AnalyticsLogger.userState}"
            AnalyticsLogger.logEvent("cardName", cardName, key)
        }
    }
}
