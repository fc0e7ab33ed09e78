/*
 * Starts an update check and returns its session to the caller; the request is built fresh on each
 * call from the stored settings.
 */
package cn.mellator.dofunmusic.util

import app.upgrade.UpgradeLauncher
import app.upgrade.UpgradeRequest
import cn.mellator.dofunmusic.App
import upgrade.UpgradeSession

/**
 * Asks the upgrade server for a newer version of the app. The check and result addresses are the settings
 * "upgrade_check_url" and "upgrade_result_url" (file "Setting"); unset, UpgradeRequest's own addresses are used.
 * The strategy id is the app's package name.
 */
object UpdateChecker {
    /**
     * A manual check shows the loading dialog and always shows the answer; a background check shows the
     * dialog only for a newer (or forced) version, once per process.
     */
    @JvmStatic
    fun check(manual: Boolean): UpgradeSession {
        val context = App.getApp()
        // The nullable getString overload returns null for an unset address.
        val request = UpgradeRequest.Builder()
            .setStrategyId(context.packageName)
            .setCheckUrl(SettingsUtil.getString(context, "Setting", "upgrade_check_url", null))
            .setResultUrl(SettingsUtil.getString(context, "Setting", "upgrade_result_url", null))
            .build()
        // manual passes straight through and decides how the result is shown.
        return UpgradeLauncher.createUpgrade(manual, request, null, null)
    }
}
