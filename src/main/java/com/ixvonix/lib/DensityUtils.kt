package com.ixvonix.lib

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import java.io.File
import java.util.Locale

/**
 * Screen, device and task-folder helpers.
 */
object DensityUtils {
    private const val TASK_DIR = "tasks"

    /** The folder that holds one sub-folder per downloaded task, ending in "/". */
    @JvmStatic
    fun getTaskDir(context: Context): String = File(context.filesDir, TASK_DIR).absolutePath + File.separator

    /** The folder of one task, ending in "/". */
    @JvmStatic
    fun getTaskDir(context: Context, id: String): String = getTaskDir(context) + id + File.separator

    /** The folder that a task's content.zip is unzipped into. */
    @JvmStatic
    fun getContentDirPath(context: Context, id: String): String = getTaskDir(context, id)

    /** Hands an error that no stream can take any more to RxJava's global handler. */
    @JvmStatic
    fun reportError(error: Throwable) = io.reactivex.plugins.RxJavaPlugins.onError(error)

    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun getCountry(): String = Locale.getDefault().country

    @JvmStatic
    fun vibrate(context: Context) {
        HapticFeedback(context).vibrate(TriggerEvent)
    }

    @JvmStatic
    fun getPrefInt(key: String, defValue: Int): Int = Preferences.getInt(key, defValue)

    /** Adds every item to list. */
    @JvmStatic
    fun <T> setItems(list: MutableCollection<in T>, items: Array<out T>): Boolean = list.addAll(items)

    @JvmStatic
    fun setEnabledCompat(view: android.view.View, enabled: Boolean) {
        view.isEnabled = enabled
    }
}
