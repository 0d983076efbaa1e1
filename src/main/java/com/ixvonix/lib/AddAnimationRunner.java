/*
 * Starts fade-in animations for one batch of newly added view holders. Each holder is registered
 * in the animator's mAddAnimations, and its item view is animated to full opacity over
 * mAddDuration with an AddAnimationListener attached.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class AddAnimationRunner implements Runnable {
    public final ArrayList holders;
    public final AppItemAnimator animator;

    public AddAnimationRunner(AppItemAnimator itemAnimator, ArrayList holders) {
        this.animator = itemAnimator;
        this.holders = holders;
    }

    @Override
    public void run() {
        Iterator it = this.holders.iterator();
        while (it.hasNext()) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) it.next();
            AppItemAnimator itemAnimator = this.animator;
            if (itemAnimator == null) {
                // throw null raises a NullPointerException when no animator was given.
                throw null;
            }
            View view = viewHolder.itemView;
            ViewPropertyAnimator animate = view.animate();
            itemAnimator.mAddAnimations.add(viewHolder);
            animate.alpha(1.0f).setDuration(itemAnimator.mAddDuration).setListener(new AddAnimationListener(itemAnimator, viewHolder, view, animate)).start();
        }
        // Once every holder has started animating, the batch is emptied and removed from the
        // animator's pending additions.
        this.holders.clear();
        this.animator.mAdditionsList.remove(this.holders);
    }
}
