/*
 * For example, " 42 " gives 42 but "1.2" gives 0, because toIntOrNull accepts whole integers only.
 */
package com.quamedex.bases.utils

object VersionUtils {
	/**
	 * A missing or non-numeric version gives 0.
	 */
	@JvmStatic
	fun parseVersionCode(version: String?): Int = version?.trim()?.toIntOrNull() ?: 0
}
