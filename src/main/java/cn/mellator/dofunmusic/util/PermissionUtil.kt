/*
 * Gives callers a storage-permission check that needs no context argument.
 */
package cn.mellator.dofunmusic.util

import cn.mellator.dofunmusic.App
import com.quamedex.bases.utils.hasStoragePermissions

object PermissionUtil {
    /**
     * The storage check of com.quamedex.bases.utils, on this app's context; App sets that context
     * before it first asks.
     */
    fun hasStoragePermissions(): Boolean {
        // The extension runs on the application object from App.getApp().
        return App.getApp().hasStoragePermissions()
    }
}
