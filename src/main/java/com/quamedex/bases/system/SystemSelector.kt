/*
 * Exposes isTopWay, which checks whether SystemEnv picked a TopWaySystem; the constructor is
 * private.
 */
package com.quamedex.bases.system

import com.quamedex.bases.system.tw.TopWaySystem

class SystemSelector private constructor(): SystemApi {

    private val system = SystemEnv.system


    companion object {
        @JvmStatic
        fun isTopWay(): Boolean = SystemEnv.system is TopWaySystem

    }

}
