/*
 * Returns external storage's .stealth/variety directory path, with a trailing separator for
 * appending names.
 */
package com.quamedex.bases.utils

import android.os.Environment
import java.io.File

fun getStealthDirPath(): String {
	val externalStorage = Environment.getExternalStorageDirectory()
	return "${externalStorage.absolutePath}${File.separator}.stealth${File.separator}variety${File.separator}"
}
