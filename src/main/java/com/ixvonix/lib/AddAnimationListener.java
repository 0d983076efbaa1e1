/*
 * Attached to the fade of one added holder. Start and end are reported to AppItemAnimator through
 * its dispatch methods, and the end also takes the holder out of mAddAnimations before the
 * all-done check.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows the fade-in of one added item of AppItemAnimator: a cancelled fade leaves the item fully
 * shown, and the end tells the list the item's animation and, with nothing left, all are done.
 */
public final class AddAnimationListener extends AnimatorListenerAdapter {
    public final AppItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    public AddAnimationListener(AppItemAnimator animator, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator ignored) {
        animator.dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationCancel(Animator ignored) {
        // A cancel is followed by an end, so this only restores the alpha; the bookkeeping happens
        // in onAnimationEnd.
        view.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator ignored) {
        // A view's ViewPropertyAnimator is reused by later animations on that view. Clearing the
        // listener keeps this holder's callbacks from firing on those animations.
        animation.setListener(null);
        animator.dispatchAddFinished(holder);
        // The holder leaves mAddAnimations before isRunning is asked, so the all-done check runs
        // without this finished add in the set.
        animator.mAddAnimations.remove(holder);
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }
}
