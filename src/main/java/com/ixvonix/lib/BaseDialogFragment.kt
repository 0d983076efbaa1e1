/*
 * Dialog base with two hooks: onDismissed runs after every dismissal through onDismiss, and
 * onDialogHidden runs after hide.
 */
package com.ixvonix.lib

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/**
 * The base of the app's dialogs: hide() closes the dialog, and subclasses hear of it.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /** Called when the dialog has been dismissed, however it was closed. */
    open fun onDismissed() {
    }

    /** Called when hide() has closed the dialog. */
    open fun onDialogHidden() {
    }

    open fun clearViewCache() {
    }

    /**
     * Dismissing with state loss allowed means hide does not throw after onSaveInstanceState.
     * onDialogHidden runs right after the dismiss call.
     */
    fun hide() {
        dismissAllowingStateLoss()
        onDialogHidden()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }
}
