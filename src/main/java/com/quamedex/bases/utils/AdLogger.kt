/*
 * Every public method is a thin @JvmStatic wrapper around print, which drops the line while
 * enabled is false. The wrappers differ only in priority, tag and whether the text is formatted. A
 * fmt is formatted only when arguments are given, so text containing % prints as is when there are
 * none.
 */
package com.quamedex.bases.utils

import android.util.Log
import org.json.JSONObject

/**
 * The base library's logger: lines go to logcat (tag "AdLogger" unless one is given) while enabled; messages are
 * formatted with their arguments (String.format) when arguments are given.
 */
object AdLogger {
	private const val TAG = "AdLogger"

	@JvmField
	var enabled = true

	/**
	 * A null fmt logs "null". For example, format("%d items", arrayOf(3)) gives "3 items", while
	 * format("%d", arrayOf("x")) throws inside String.format and falls back to "%d".
	 */
	private fun format(fmt: String?, args: Array<out Any?>): String =
		if (args.isEmpty() || fmt == null) fmt.toString()
		else try { String.format(fmt, *args) } catch (e: Exception) { fmt }

	private fun print(priority: Int, tag: String, msg: String) {
		if (enabled) {
			Log.println(priority, tag, msg)
		}
	}

	@JvmStatic
	fun d(msg: String?) = print(Log.DEBUG, TAG, msg.toString())

	@JvmStatic
	fun i(fmt: String?, vararg args: Any?) = print(Log.INFO, TAG, format(fmt, args))

	@JvmStatic
	fun w(tag: String, fmt: String?, vararg args: Any?) = print(Log.WARN, tag, format(fmt, args))

	@JvmStatic
	fun debug(fmt: String?, vararg args: Any?) = print(Log.DEBUG, TAG, format(fmt, args))

	@JvmStatic
	fun info(fmt: String?, vararg args: Any?) = print(Log.INFO, TAG, format(fmt, args))

	@JvmStatic
	fun warn(fmt: String?, vararg args: Any?) = print(Log.WARN, TAG, format(fmt, args))

	@JvmStatic
	fun warn(tag: String, fmt: String?, vararg args: Any?) = print(Log.WARN, tag, format(fmt, args))

	@JvmStatic
	fun log(msg: String?) = print(Log.DEBUG, TAG, msg.toString())

	@JvmStatic
	fun log(tag: String, fmt: String?, vararg args: Any?) = print(Log.DEBUG, tag, format(fmt, args))

	@JvmStatic
	fun logf(fmt: String?, vararg args: Any?) = print(Log.DEBUG, TAG, format(fmt, args))

	@JvmStatic
	fun printf(fmt: String?, vararg args: Any?) = print(Log.DEBUG, TAG, format(fmt, args))

	@JvmStatic
	fun logJson(title: String?, json: JSONObject?) = print(Log.DEBUG, TAG, "$title: ${json?.toString(2)}")

	@JvmStatic
	fun json(json: String?) = print(Log.DEBUG, TAG, json.toString())

	@JvmStatic
	fun logValue(name: String?, value: String?) = print(Log.DEBUG, TAG, "$name = $value")

	@JvmStatic
	fun logWithTag(tag: String, msg: String?) = print(Log.DEBUG, tag, msg.toString())
}
