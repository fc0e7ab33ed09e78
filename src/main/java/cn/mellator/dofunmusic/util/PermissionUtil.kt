package cn.mellator.dofunmusic.util

import cn.mellator.dofunmusic.App

object PermissionUtil {
    /**
     * The storage check of com.quamedex.bases.utils, on this app's context; App sets that context
     * before it first asks.
     */
    fun hasStoragePermissions(): Boolean {
        return com.quamedex.bases.utils.hasStoragePermissions(App.getApp())
    }
}
