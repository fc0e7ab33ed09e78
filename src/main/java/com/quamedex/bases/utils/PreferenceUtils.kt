/*
 * Every call fetches the default SharedPreferences for the given context. Writes use apply, so
 * memory is updated at once, the disk write happens asynchronously, and a failed disk write is not
 * reported.
 */
package com.quamedex.bases.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Reads and writes the app's default SharedPreferences.
 */
object PreferenceUtils {
	@Suppress("DEPRECATION")
	private fun prefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

	/**
	 * A missing key reads as false. Unlike getLong and getString, the caller cannot choose a
	 * default here.
	 */
	@JvmStatic
	fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

	@JvmStatic
	fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

	@JvmStatic
	fun getLong(context: Context, key: String, def: Long): Long = prefs(context).getLong(key, def)

	@JvmStatic
	fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

	@JvmStatic
	fun getString(context: Context, key: String, def: String?): String? = prefs(context).getString(key, def)

	@JvmStatic
	fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()
}
