package com.quamedex.bases.device.unique_id

import com.quamedex.bases.utils.App
import com.quamedex.bases.utils.PreferenceUtils
import com.quamedex.bases.utils.createIfNotExists
import com.quamedex.bases.utils.getStealthDirPath
import com.quamedex.bases.utils.hasStoragePermissions
import com.quamedex.bases.system.SystemSelector
import java.io.File

/**
 * Keeps one id both in preferences and in a file named uniqueName, restoring a missing copy from
 * the other.
 */
abstract class PersistedUniqueId(private val uniqueName: String) {

    private fun writeFile(file: File, str: String) =
        file.createIfNotExists().writeText(str)


    /**
     * generate id
     */
    protected abstract fun generateId(): String

    /**
     * validate the data.
     */
    protected abstract fun isValid(data: String): Boolean


    fun getStoreFile(): File? {
        val context = App.context
        // Without storage permission there is no file and only preferences hold the id.
        if (!context.hasStoragePermissions()) {
            return null
        }
        val dir = getStealthDirPath()
        return File(dir, uniqueName)
    }

    fun getOrCreateId(): String {
        // TopWay devices bypass both stores and compute the id on every call.
        if (SystemSelector.isTopWay()) {
            return DeviceUniqueIdCreator().getUniqueId()
        }
        val context = App.context
        /** sp data key */
        val dataKey = "variety-forever-data$uniqueName"
        var isNeedStore2Sp: Boolean
        //sp data
        var data: String = PreferenceUtils.getString(context, dataKey, "") ?: ""
        var isNeedStore2File = true
        if (data.isEmpty()) {
            val storeFile = getStoreFile()
            if (storeFile != null && storeFile.exists()) {
                data = storeFile.readText()
                isNeedStore2File = false
            } else {
                isNeedStore2File = true
            }
            isNeedStore2Sp = true
        } else {
            val storeFile = getStoreFile()
            if (storeFile != null && !storeFile.exists()) {
                isNeedStore2File = true
            }
            isNeedStore2Sp = false
        }
        if (data.isEmpty())// not found
        {
            data = generateId()
            // An invalid generated id is returned but not stored, so the next call generates
            // again.
            if (isValid(data)) {
                isNeedStore2Sp = true
                isNeedStore2File = true
            } else {
                isNeedStore2Sp = false
                isNeedStore2File = false
            }
        }

        if (isNeedStore2Sp) PreferenceUtils.putString(context, dataKey, data)

        if (isNeedStore2File)
            getStoreFile()?.also {
                writeFile(it, data)
            }
        return data
    }
}
