/*
 * Reads the CHANNEL meta-data from the app's manifest entry. isOverseas is true only for the value
 * "overseas" and false for any other value, including null.
 */
package cn.mellator.dofunmusic.util

import android.content.pm.PackageManager

import cn.mellator.dofunmusic.App

object ChannelInfo {
    /**
     * 获取渠道
     */
    fun getChannel(): String? {
        return App.getApp().packageManager
            .getApplicationInfo(
                App.getApp().packageName,
                PackageManager.GET_META_DATA
            ).metaData
            .getString("CHANNEL")
    }

    /**
     * 是否是海外渠道
     */
    fun isOverseas(): Boolean {
        return getChannel() == "overseas"
    }
}
