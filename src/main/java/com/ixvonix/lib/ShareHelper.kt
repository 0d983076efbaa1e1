/*
 * Turns an app file into a content URI through the FileProvider and wraps it in a share chooser.
 * The authority comes from the package name: a package a.b gives a.b.fileprovider, and that must
 * match the provider's manifest entry or getUriForFile fails.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares the app's files with other apps through its FileProvider.
 */
object ShareHelper {

    /** The authority of the app's FileProvider, as declared in the manifest. */
    @JvmStatic
    fun getAuthority(context: Context): String = context.packageName + ".fileprovider"

    /**
     * Offers the JPEG image file to the apps that take one, in a chooser started for requestCode.
     * It may be called off the main thread; the chooser is started on it.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun shareImage(activity: Activity, file: File, requestCode: Int, taskId: String) {
        val uri = FileProvider.getUriForFile(activity, getAuthority(activity), file)
        val chooser = ShareCompat.IntentBuilder(activity)
            .setType("image/jpeg")
            .setStream(uri)
            .createChooserIntent()
        activity.runOnUiThread {
            // The activity may have finished while the chooser was built. Starting it is then
            // skipped without any report to the caller.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.startActivityForResult(chooser, requestCode)
            }
        }
    }
}
