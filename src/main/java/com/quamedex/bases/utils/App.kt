/*
 * Lazily fetches the Application from AppContext on first access, then caches it.
 */
package com.quamedex.bases.utils

import android.app.Application

object App {
	val context : Application by lazy { AppContext.getApplication() }
}
