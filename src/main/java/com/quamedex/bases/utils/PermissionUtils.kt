/*
 * Reports whether both external-storage read and write permissions are held; hasStoragePermission
 * checks App.context, while the Context extension checks any context and fails on the first
 * permission not granted.
 */
package com.quamedex.bases.utils

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build.VERSION_CODES

fun hasStoragePermission(): Boolean {
	return App.context.hasStoragePermissions()
}

fun Context.hasStoragePermissions(): Boolean {
	val context = this
	val permissions = arrayOf(
		permission.READ_EXTERNAL_STORAGE,
		permission.WRITE_EXTERNAL_STORAGE
	)
	return hasAllPermissions(context, permissions)
}


private fun hasPermission(context: Context, permission: String): Boolean {
	// When VersionCheck.isAtLeast(M) is false, the permission counts as granted without calling
	// checkSelfPermission.
	return !VersionCheck.isAtLeast(VERSION_CODES.M) || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

private fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
	for (permission in permissions) {
		if (!hasPermission(context, permission)) {
			return false
		}
	}
	return true
}
