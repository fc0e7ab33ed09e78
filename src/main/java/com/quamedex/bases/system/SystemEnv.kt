/*
 * Picks one SystemApi once, when the object first initializes. It uses a TopWay variant when the
 * TWUtil class can be loaded and DefaultSystem otherwise, and callers read the choice through
 * system.
 */
package com.quamedex.bases.system

import android.os.Build
import android.util.Log
import com.quamedex.bases.system.tw.TopWaySystem
import com.quamedex.bases.system.tw.platform.TopWayPlatformSystem

object SystemEnv {

    private val INSTANCE: SystemApi

    val system: SystemApi
        get() {
            return INSTANCE
        }

    init {
        INSTANCE = if (hasTwUtil()) {
            if (Build.MODEL == "sp7731e_1h10_native") {
                TopWayPlatformSystem()
            } else TopWaySystem()
        } else {
            DefaultSystem()
        }
    }

    /**
     * Probes by reflection, so any exception, not just a missing class, is logged and returns
     * false.
     */
    private fun hasTwUtil(): Boolean {
        try {
            Class.forName("android.tw.john.TWUtil")
            return true
        } catch (e: Exception) {
            Log.e("variety-SystemEnv", "class[android.tw.john.TWUtil] not found.")
        }
        return false
    }
}
