/*
 * Gathers device identity: a unique id from a new DeviceUniqueIdStore on every call, and the maker
 * from Build.MANUFACTURER.
 */
package com.quamedex.bases.utils

import android.os.Build
import com.quamedex.bases.device.unique_id.DeviceUniqueIdStore

object DeviceInfo {

    /**
     * The persisted device unique id (prefs + stealth file), created on first use.
     */
    @JvmStatic
    fun getDeviceId(): String = DeviceUniqueIdStore().getOrCreateId()

    /**
     * The device maker (OEM).
     */
    @JvmStatic
    fun getOemId(): String = Build.MANUFACTURER
}
