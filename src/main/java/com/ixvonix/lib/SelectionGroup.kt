/*
 * Holds views in a mutable list. select compares by identity, so passing a view that is not in the
 * list deselects every row.
 */
package com.ixvonix.lib

import android.view.View

/**
 * Rows of which one is selected at a time, like radio buttons.
 */
open class SelectionGroup<T : View> {
    val list: MutableList<T> = ArrayList()

    /** Selects item and deselects every other row of the group. */
    fun select(item: T) {
        for (row in list) {
            row.isSelected = row === item
        }
    }
}
