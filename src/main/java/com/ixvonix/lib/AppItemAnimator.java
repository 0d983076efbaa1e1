/*
 * Extends the default item animator so that added items wait hidden and then start together.
 * animateAdd cancels the holder's running animation, makes it transparent and queues it.
 * runPendingAnimations runs the base animations, then moves the queue into a batch recorded in
 * mAdditionsList and starts AddAnimationRunner with that batch and the current add duration.
 * endAnimation and endAnimations settle queued holders at full alpha. isRunning stays true while
 * either list or the queue is non-empty.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The item animator of the colour-group strip: DefaultItemAnimator, with the items added to the
 * list faded in by AddAnimationRunner once the pending animations run.
 */
public class AppItemAnimator extends DefaultItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    public final ArrayList<ArrayList<RecyclerView.ViewHolder>> mAdditionsList = new ArrayList<>();
    public long mAddDuration;
    private final ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        holder.itemView.setAlpha(0.0f);
        pendingAdditions.add(holder);
        // Returning true tells RecyclerView the add will animate, so it calls runPendingAnimations
        // later to start the queued holders.
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        if (pendingAdditions.isEmpty()) {
            return;
        }
        // The batch is a copy, so adds queued while it runs do not join it.
        ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>(pendingAdditions);
        pendingAdditions.clear();
        mAdditionsList.add(additions);
        mAddDuration = getAddDuration();
        new AddAnimationRunner(this, additions).run();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        if (pendingAdditions.remove(holder)) {
            holder.itemView.setAlpha(1.0f);
            dispatchAddFinished(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mAddAnimations)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return super.isRunning() || !pendingAdditions.isEmpty() || !mAddAnimations.isEmpty() || !mAdditionsList.isEmpty();
    }
}
