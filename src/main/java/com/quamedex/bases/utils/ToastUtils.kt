package com.quamedex.bases.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows a short toast; callable from any thread (the toast is shown on the main thread).
 */
object ToastUtils {
	/**
	 * Created on the first off-thread call and reused after that.
	 */
	private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

	/**
	 * Takes its context from AppContext, so AppContext.init must have run first.
	 */
	@JvmStatic
	fun showToast(resId: Int) = showToast(AppContext.getContext(), resId)

	@JvmStatic
	fun showToast(context: Context, resId: Int) {
		// On the main thread the toast shows at once rather than waiting for a later loop turn.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
		} else {
			mainHandler.post { Toast.makeText(context, resId, Toast.LENGTH_SHORT).show() }
		}
	}
}
