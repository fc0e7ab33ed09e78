/*
 * Both methods ignore the context and read the key through SystemProperties.get: the same lookup
 * under two names.
 */
package com.quamedex.bases.utils

import android.content.Context
import com.quamedex.bases.system.SystemProperties

/**
 * Reads a system property (null when it can't be read).
 */
object SystemPropertyUtils {
	@JvmStatic
	fun get(context: Context, key: String): String? = SystemProperties.get(key)

	@JvmStatic
	fun getProperty(context: Context, key: String): String? = SystemProperties.get(key)
}
