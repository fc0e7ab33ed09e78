/*
 * Gathers app-wide helpers: in-process broadcasts, listing mounted removable volumes for either
 * API level, handing an APK to the installer, and naming files by a hash of a key. Each function
 * stands alone. The broadcast helpers go through LocalBroadcastManager, so broadcasts sent
 * directly with a Context do not reach receivers registered here.
 */
package cn.mellator.dofunmusic.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.storage.StorageManager
import androidx.annotation.RequiresApi
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.mellator.dofunmusic.App
import upgrade.ApkUtils
import java.io.File

/**
 * The app's own broadcasts all go through one LocalBroadcastManager, so every broadcast sent here
 * reaches every receiver registered here.
 */
object BroadcastUtil {
    /**
     * Looked up on each use; getInstance returns one manager per process, bound to the
     * application.
     */
    private val manager: LocalBroadcastManager
        get() = LocalBroadcastManager.getInstance(App.getApp())

    fun sendBroadcast(intent: Intent) {
        manager.sendBroadcast(intent)
    }

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        manager.registerReceiver(receiver, filter)
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        manager.unregisterReceiver(receiver)
    }

    /** A position in ms as minutes:seconds, e.g. 83000 as "01:23". */
    fun formatTime(time: Int): String = String.format(java.util.Locale.US, "%02d:%02d", time / 60000, time / 1000 % 60)

    /**
     * Mount points of the removable volumes (USB disk, SD card) that are mounted now; the primary
     * storage is left out.
     */
    @RequiresApi(30)
    fun getMountedPaths(context: Context): MutableList<String> {
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        // mapNotNull drops any volume that reports no directory.
        return storageManager.storageVolumes
            .filter { !it.isPrimary && it.state == Environment.MEDIA_MOUNTED }
            .mapNotNull { it.directory?.absolutePath }
            .toMutableList()
    }

    /**
     * Before API 30 a volume's root is found from the app's files dir on it
     * (<root>/Android/data/<package>/files); the first entry is the primary storage.
     */
    fun getMountedPathsLegacy(context: Context): MutableList<String> {
        // An entry is null for a volume that is not available, and substringBefore keeps a path
        // with no /Android/ segment whole.
        return context.getExternalFilesDirs(null).drop(1).filterNotNull()
            .filter { Environment.getExternalStorageState(it) == Environment.MEDIA_MOUNTED }
            .map { it.absolutePath.substringBefore("/Android/") }
            .toMutableList()
    }

    /**
     * Whether the app may read the files under the mount point.
     */
    fun hasAccess(context: Context, path: String): Boolean {
        // Only the read bit of the root directory is checked, not its contents.
        return File(path).canRead()
    }

    /**
     * Hands the APK at the path to Android's installer, as the upgrade's own install does; false when the
     * installer could not be started.
     */
    fun installApk(context: Context, filePath: String?): Boolean {
        // A null path returns false without calling the installer.
        return filePath != null && ApkUtils.installApk(File(filePath))
    }

    /** A file name for the key: the hex MD5 of its text, so the same key always names the same file. */
    fun hashName(key: String): String =
        java.security.MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}
