/*
 * Both checks ask ConnectivityManager about the active network. They answer false when the service
 * or the active network is missing, instead of throwing.
 */
package com.quamedex.bases.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
	@Suppress("DEPRECATION")
	@JvmStatic
	fun isConnected(context: Context): Boolean {
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
		// == true turns a null anywhere in the chain into false.
		return cm?.activeNetworkInfo?.isConnected == true
	}

	@Suppress("DEPRECATION")
	@JvmStatic
	fun isNetworkAvailable(context: Context): Boolean {
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
		return cm?.activeNetworkInfo?.isAvailable == true
	}
}
