package com.quamedex.bases.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
	@JvmStatic
	fun showToast(resId: Int) = showToast(AppContext.getContext(), resId)

	@JvmStatic
	fun showToast(context: Context, resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
}
