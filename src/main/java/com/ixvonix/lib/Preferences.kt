package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences store ("misc_prefs"). The calls without a Context use the
 * application context of ContextHolder.
 */
object Preferences {
    const val PREFS_NAME = "misc_prefs"

    fun getPrefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getPrefs(): SharedPreferences = getPrefs(ContextHolder.contextRef!!.get()!!)

    fun hasKey(context: Context, key: String): Boolean = getPrefs(context).contains(key)

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        getPrefs(context).getBoolean(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = getPrefs().getBoolean(key, defValue)

    fun putBoolean(context: Context, key: String, value: Boolean) =
        getPrefs(context).edit().putBoolean(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = getPrefs().edit().putBoolean(key, value).apply()

    fun getInt(context: Context, key: String, defValue: Int): Int = getPrefs(context).getInt(key, defValue)

    fun getInt(key: String, defValue: Int): Int = getPrefs().getInt(key, defValue)

    fun putInt(context: Context, key: String, value: Int) = getPrefs(context).edit().putInt(key, value).apply()

    fun putInt(key: String, value: Int) = getPrefs().edit().putInt(key, value).apply()

    fun putLong(context: Context, key: String, value: Long) = getPrefs(context).edit().putLong(key, value).apply()

    fun putLong(key: String, value: Long) = getPrefs().edit().putLong(key, value).apply()
}
