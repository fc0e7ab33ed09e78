package com.quamedex.bases.utils

object Requires {
	@JvmStatic
	fun <T> notNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
