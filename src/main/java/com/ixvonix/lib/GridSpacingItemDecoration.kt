package com.ixvonix.lib

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid: half the horizontal gap on each side of every item, and the vertical gap
 * below every item and above the first row.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val verticalSpacing: Int,
    private val horizontalHalfSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = horizontalHalfSpacing
        outRect.right = horizontalHalfSpacing
        outRect.top = if (position in 0 until spanCount) verticalSpacing else 0
        outRect.bottom = verticalSpacing
    }
}
