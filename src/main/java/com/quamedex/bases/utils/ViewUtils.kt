/*
 * Null views are skipped. hide uses GONE, so hidden views take no layout space.
 */
package com.quamedex.bases.utils

import android.view.View

object ViewUtils {
	@JvmStatic
	fun hide(vararg views: View?) {
		for (view in views) view?.visibility = View.GONE
	}

	@JvmStatic
	fun show(vararg views: View?) {
		for (view in views) view?.visibility = View.VISIBLE
	}
}
