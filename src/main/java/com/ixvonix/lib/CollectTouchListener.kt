/*
 * Flips brief.isCollect between 0 and 1, but only on ACTION_UP. It sets collectTime to the current
 * time when collecting and to 0 when uncollecting, and swaps the icon to match.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.norsalix.art.coloring.color.number.paint.warrior.R
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Toggles a card's task in and out of the collection when its collect icon is tapped, and shows
 * the icon that matches. The touch is consumed, so the tap does not also open the task.
 */
class CollectTouchListener(
    val holder: PaintingTaskListAdapter.PaintingTaskViewHolder,
    val brief: PaintingTaskBrief,
    val mode: Int
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Down and move events change nothing but are still consumed by the return below, so only
        // the release toggles.
        if (event.action == MotionEvent.ACTION_UP) {
            if (brief.isCollect == 0) {
                brief.isCollect = 1
                brief.collectTime = System.currentTimeMillis()
                // collectView may be null; then only the brief changes.
                holder.collectView?.setImageResource(R.drawable.ic_collect_activated)
            } else {
                brief.isCollect = 0
                brief.collectTime = 0L
                holder.collectView?.setImageResource(R.drawable.ic_collect_inactivated)
            }
        }
        return true
    }
}
