/*
 * Single method: the host calls closeDialogFragment to dismiss the dialog.
 */
package com.norsalix.art.model

/**
 * A dialog that its host activity can close.
 */
interface HintControlInterface {
    fun closeDialogFragment()
}
