// TopWay command ids: the platform's numbers are not in the code; stand-in values, used only with a TopWay platform.
package com.quamedex.bases.system.tw

object TwCmd {
    /**
     * const makes each id a compile-time constant that Kotlin callers can use in when branches.
     */
    const val PowerEvent: Int = -1

    /**
     * Nested objects group the ids by subsystem, read as TwCmd.Radio.openId or
     * TwCmd.ButtonEvent.receiveId.
     */
    object Radio {
        const val openId: Int = -2
    }

    object ButtonEvent {
        const val receiveId: Int = -3
    }
}
