/*
 * Wraps SharedPreferences with typed getters and setters that take the file name on each call, so
 * callers never hold a preferences object. Every call opens the named file through prefs.
 */
package cn.mellator.dofunmusic.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Values kept in SharedPreferences, one preferences file per name ("Setting", "last_name", ...).
 * A missing key reads as the default given.
 */
object SettingsUtil {

    private fun prefs(context: Context?, file: String): SharedPreferences {
        // A null context throws here; the files are private to the app.
        return context!!.getSharedPreferences(file, Context.MODE_PRIVATE)
    }

    fun getInt(context: Context?, file: String, key: String, default: Int): Int {
        return prefs(context, file).getInt(key, default)
    }

    fun putInt(context: Context?, file: String, key: String, value: Int) {
        // apply writes in memory at once and to disk in the background, so a read right after sees
        // the value.
        prefs(context, file).edit().putInt(key, value).apply()
    }

    fun getBoolean(context: Context?, file: String, key: String, default: Boolean): Boolean {
        return prefs(context, file).getBoolean(key, default)
    }

    fun putBoolean(context: Context?, file: String, key: String, value: Boolean) {
        prefs(context, file).edit().putBoolean(key, value).apply()
    }

    /**
     * With a non-null default the result is never null.
     */
    fun getString(context: Context?, file: String, key: String, default: String): String {
        return prefs(context, file).getString(key, default) ?: default
    }

    /**
     * Both overloads erase to the same JVM signature, so this one needs its own JVM name; Kotlin
     * calls with a non-null default pick the other one.
     */
    @JvmName("getNullableString")
    fun getString(context: Context?, file: String, key: String, default: String?): String? {
        return prefs(context, file).getString(key, default)
    }

    fun putString(context: Context?, file: String, key: String, value: String?) {
        prefs(context, file).edit().putString(key, value).apply()
    }

    fun getLong(context: Context?, file: String, key: String, default: Long): Long {
        return prefs(context, file).getLong(key, default)
    }

    fun putLong(context: Context?, file: String, key: String, value: Long) {
        prefs(context, file).edit().putLong(key, value).apply()
    }
}
