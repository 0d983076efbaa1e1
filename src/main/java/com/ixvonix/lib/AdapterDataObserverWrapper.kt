/*
 * Sits between an inner adapter and the observer of an outer list. It adds offset to every
 * position it forwards and leaves item counts, payloads and whole-list events untouched.
 */
package com.ixvonix.lib

import androidx.recyclerview.widget.RecyclerView

/**
 * Passes an adapter's change events on to observer with every position moved by offset, for an
 * adapter whose rows start offset rows below its list positions.
 */
class AdapterDataObserverWrapper(
    private val observer: RecyclerView.AdapterDataObserver,
    private val offset: Int
) : RecyclerView.AdapterDataObserver() {

    /**
     * onChanged carries no positions, so it passes through unchanged.
     */
    override fun onChanged() {
        observer.onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // With offset 2, a change of 3 items at inner position 0 reaches the observer as positions
        // 2 to 4.
        observer.onItemRangeChanged(positionStart + offset, itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        observer.onItemRangeChanged(positionStart + offset, itemCount, payload)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        observer.onItemRangeInserted(positionStart + offset, itemCount)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        observer.onItemRangeRemoved(positionStart + offset, itemCount)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        // Both ends of a move shift by offset, so a move from 1 to 4 with offset 2 arrives as 3 to
        // 6.
        observer.onItemRangeMoved(fromPosition + offset, toPosition + offset, itemCount)
    }

    /**
     * Carries no position, so it is forwarded unchanged.
     */
    override fun onStateRestorationPolicyChanged() {
        observer.onStateRestorationPolicyChanged()
    }
}
