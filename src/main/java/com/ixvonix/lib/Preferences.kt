/*
 * Thin typed wrappers over one SharedPreferences file: every getter and setter resolves the file
 * through getPrefs, and each write is a one-entry edit committed with apply, so it is visible in
 * memory at once and reaches disk later. The generic get and put dispatch on the Java class of the
 * value, so boxed and primitive Int, Long, Float and Boolean map to the matching typed call.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences store ("misc_prefs"). The calls without a Context use the
 * application context of ContextHolder.
 */
object Preferences {
    const val PREFS_NAME = "misc_prefs"

    /**
     * Always goes through the application context, so any Context passed, such as an activity,
     * reaches the same file.
     */
    fun getPrefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Throws a NullPointerException when ContextHolder has no context reference or its context was
     * collected; every call without a Context below depends on this.
     */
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

    /** A copy of the stored set, which the caller may change; empty when none is stored. */
    fun getStringSet(context: Context, key: String): MutableSet<String> =
        HashSet(getPrefs(context).getStringSet(key, null) ?: emptySet())

    fun putStringSet(context: Context, key: String, value: Set<String>) =
        getPrefs(context).edit().putStringSet(key, value).apply()

    fun putLong(context: Context, key: String, value: Long) = getPrefs(context).edit().putLong(key, value).apply()

    fun putLong(key: String, value: Long) = getPrefs().edit().putLong(key, value).apply()

    fun getLong(key: String, defValue: Long): Long = getPrefs().getLong(key, defValue)

    /** Reads key from prefs as the given type (String, Int, Long, Float or Boolean). */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(prefs: SharedPreferences, key: String, defValue: T, type: Class<T>): T {
        // A missing key returns defValue before the type is checked, so an unsupported type throws
        // only once the key exists.
        if (!prefs.contains(key)) {
            return defValue
        }
        // Int::class.javaObjectType is java.lang.Integer and javaPrimitiveType is int; both are
        // listed so that a caller passing either class reaches the same branch, and likewise for
        // Long, Float and Boolean.
        return when (type) {
            String::class.java -> prefs.getString(key, defValue as String?)
            Int::class.javaObjectType, Int::class.javaPrimitiveType -> prefs.getInt(key, defValue as Int)
            Long::class.javaObjectType, Long::class.javaPrimitiveType -> prefs.getLong(key, defValue as Long)
            Float::class.javaObjectType, Float::class.javaPrimitiveType -> prefs.getFloat(key, defValue as Float)
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> prefs.getBoolean(key, defValue as Boolean)
            else -> throw IllegalArgumentException("Unsupported preference type $type")
        } as T
    }

    /** Writes value under key (a String, Int, Long, Float or Boolean). */
    fun put(prefs: SharedPreferences, key: String, value: Any) {
        val editor = prefs.edit()
        // All branches share one editor; an unsupported value throws before apply, so nothing is
        // written in that case.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalArgumentException("Unsupported preference value $value")
        }
        editor.apply()
    }

    /** Reads key as the type of defValue. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(context: Context, key: String, defValue: T): T =
        get(getPrefs(context), key, defValue, defValue.javaClass as Class<T>)

    fun put(context: Context, key: String, value: Any) = put(getPrefs(context), key, value)
}
