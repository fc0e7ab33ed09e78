/*
 * Creates missing parent directories, then the file if absent, and returns the same File for
 * chaining.
 */
package com.quamedex.bases.utils

import java.io.File

fun File.createIfNotExists(): File {
	if (!parentFile.exists()) {
		parentFile.mkdirs()
	}
	if (!exists()) {
		createNewFile()
	}
	return this
}
