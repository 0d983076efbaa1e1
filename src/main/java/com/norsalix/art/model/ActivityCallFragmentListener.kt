/*
 * Single-method interface whose argument is the dialog to close later through closeDialogFragment.
 */
package com.norsalix.art.model

/**
 * An activity that closes the dialog shown over it on its own account; the dialog registers
 * itself while attached and unregisters with null.
 */
interface ActivityCallFragmentListener {
    fun setListener(listener: HintControlInterface?)
}
