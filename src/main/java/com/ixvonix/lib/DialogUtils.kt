package com.ixvonix.lib

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.Window
import android.widget.Toast
import com.norsalix.art.coloring.color.number.paint.warrior.R

/**
 * Plain dialogs and the store page of an app.
 */
object DialogUtils {
    /** A dialog without a title bar that back can close. */
    @JvmStatic
    fun getCancelableDialog(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        return dialog
    }

    /** Opens the app's page in the store app, or in a browser when there is no store app. */
    @JvmStatic
    fun openStorePage(activity: Activity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
