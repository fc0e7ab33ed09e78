/*
 * For example, isAtLeast(26) is true on API level 26 and above.
 */
package com.quamedex.bases.utils

import android.os.Build

object VersionCheck {
	@JvmStatic
	fun isAtLeast(sdkInt: Int): Boolean = Build.VERSION.SDK_INT >= sdkInt
}
