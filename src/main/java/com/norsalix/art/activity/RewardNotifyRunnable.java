/*
 * Starts a reward notification on the painting screen. It resets rewardNotifyView to full opacity,
 * no offset and unit scale, and sets the count. It then plays the view's flash animation and
 * schedules the activity's rewardNotifyEndRunnable, which flies the view away, for when the flash
 * ends. The activity posts it from onActivityResult through showRewardNotify, and postRewardNotify
 * posts it too.
 */
package com.norsalix.art.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.norsalix.art.coloring.color.number.paint.warrior.R;
import com.norsalix.art.view.RewardNotifyView;

import kotlin.jvm.internal.Intrinsics;

public final class RewardNotifyRunnable implements Runnable {
    public final PaintingTaskActivity activity;
    public final int notifyCount;

    public RewardNotifyRunnable(PaintingTaskActivity activity, int notifyCount) {
        this.activity = activity;
        this.notifyCount = notifyCount;
    }

    @Override
    public final void run() {
        PaintingTaskActivity paintingTaskActivity = this.activity;
        int count = this.notifyCount;
        ViewGroup notifyView = paintingTaskActivity.rewardNotifyView;
        Drawable noDrawable = null;
        if (notifyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        // The reset is needed because the end animation leaves the view faded to 0, moved onto the
        // hint button and scaled down; without it, a second notification would stay invisible.
        notifyView.setVisibility(View.VISIBLE);
        ViewGroup alphaView = paintingTaskActivity.rewardNotifyView;
        if (alphaView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        alphaView.setAlpha(1.0F);
        ViewGroup translationXView = paintingTaskActivity.rewardNotifyView;
        if (translationXView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        translationXView.setTranslationX(0.0F);
        ViewGroup translationYView = paintingTaskActivity.rewardNotifyView;
        if (translationYView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        translationYView.setTranslationY(0.0F);
        ViewGroup scaleXView = paintingTaskActivity.rewardNotifyView;
        if (scaleXView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        scaleXView.setScaleX(1.0F);
        ViewGroup scaleYView = paintingTaskActivity.rewardNotifyView;
        if (scaleYView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        scaleYView.setScaleY(1.0F);
        RewardNotifyView countView = paintingTaskActivity.rewardNotifyView;
        if (countView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        countView.setNotifyCount(count);
        RewardNotifyView rewardNotifyView = paintingTaskActivity.rewardNotifyView;
        if (rewardNotifyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
            throw null;
        }
        Runnable endRunnable = paintingTaskActivity.rewardNotifyEndRunnable;
        Drawable drawable = rewardNotifyView.ivFlash.getDrawable();
        // Only an AnimationDrawable gives a flash to wait for; any other drawable, or none, ends
        // the notification at once.
        AnimationDrawable animationDrawable = (AnimationDrawable) (drawable instanceof AnimationDrawable ? drawable : noDrawable);
        if (animationDrawable != null) {
            int numberOfFrames = animationDrawable.getNumberOfFrames();
            // Total flash time is the frame length times the frame count: a length of 50 ms with
            // 12 frames schedules the end after 600 ms.
            int flashDuration = rewardNotifyView.getResources().getInteger(R.integer.notify_reward_flash_frame_length) * numberOfFrames;
            animationDrawable.start();
            if (endRunnable != null) {
                // getHandler returns null when the view is not attached to a window; the end
                // runnable is then never posted.
                Handler handler = rewardNotifyView.getHandler();
                if (handler != null) {
                    handler.postDelayed(endRunnable, flashDuration);
                }
            }
        } else if (endRunnable != null) {
            // Runs synchronously, so the fly-away starts within this same main-thread message.
            endRunnable.run();
        }
    }
}
