/*
 * Holds the Application for the whole process and reads the app's own package data. init must run
 * before getApplication, getContext or the no-context toast overload, because until then the
 * lateinit field is unset and reading it throws. The package lookups take a Context instead and do
 * not need init.
 */
package com.quamedex.bases.utils

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import java.util.Locale

/**
 * Holds the Application (set by init) and reads the app's own package information.
 */
object AppContext {
	private lateinit var application: Application

	interface AppDisplay {
		fun getLabel(): CharSequence
		fun getIcon(): Drawable
	}

	@JvmStatic
	fun init(application: Application) {
		this.application = application
	}

	@JvmStatic
	fun getApplication(): Application = application

	@JvmStatic
	fun getContext(): Context = application

	@JvmStatic
	fun getLanguage(): String = Locale.getDefault().language

	@Suppress("DEPRECATION")
	@JvmStatic
	fun getVersionCode(context: Context): Int =
		context.packageManager.getPackageInfo(context.packageName, 0).versionCode

	/**
	 * versionName is nullable because a manifest may set no version name.
	 */
	@JvmStatic
	fun getVersionName(context: Context): String? =
		context.packageManager.getPackageInfo(context.packageName, 0).versionName

	@JvmStatic
	fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

	@JvmStatic
	fun getPackageName(context: Context): String = context.packageName

	/** The app's version code, as sent to the servers. */
	@JvmStatic
	fun getAppCode(context: Context): Int = getVersionCode(context)

	/**
	 * The label and icon are loaded on each call of getLabel or getIcon, not when the AppDisplay
	 * is created.
	 */
	@JvmStatic
	fun getAppDisplay(context: Context): AppDisplay {
		val info = context.applicationInfo
		val pm = context.packageManager
		return object : AppDisplay {
			override fun getLabel(): CharSequence = info.loadLabel(pm)
			override fun getIcon(): Drawable = info.loadIcon(pm)
		}
	}
}
