/*
 * SystemApi for TopWay devices that delegates the interface to a DefaultSystem and opens a
 * TwUtilHelper when constructed. Its init block registers a listener for TwCmd.PowerEvent messages
 * that stores arg1 in powerEvent and logs it, while the class's own onMessage override does
 * nothing. Private radio-control callables send fixed commands through the helper, choosing
 * between a paired value and a radio command by a flag.
 */
package com.quamedex.bases.system.tw

import android.os.Message
import com.quamedex.bases.system.DefaultSystem
import com.quamedex.bases.system.SystemApi
import com.quamedex.bases.system.SystemProperties
import com.quamedex.bases.utils.AdLogger

open class TopWaySystem : SystemApi by DefaultSystem(), TwUtilHelper.Listener {

    private val helper: TwUtilHelper = TwUtilHelper.open()

    /**
     * Read once on first access; it is true only when the property equals exactly "1", so a
     * missing property gives false.
     */
    val supportDesktopWindow by lazy {
        "1" == SystemProperties["persist.tw.forcepip"]
    }

    private var powerEvent: Int = 0

    /**
     * Lets subclasses reach the helper this instance opened.
     */
    protected fun getHelper(): TwUtilHelper {
        return helper
    }

    /**
     * Runs after the helper initializer above, so the helper is already open when the listener is
     * set.
     */
    init {
        helper.setListener(object : TwUtilHelper.Listener {
            override fun onMessage(message: Message) {
                powerEvent = message.arg1
                AdLogger.log("TopWaySystem", "PowerEvent:" + message.arg1)
            }
        }, TwCmd.PowerEvent)
        AdLogger.log("TopWaySystem", "init:")
    }

    override fun onMessage(message: Message?) {
    }

    /**
     * Differs from CtrlLocalRadio4 only in sending pair value 4 and a final radio argument of 1.
     */
    private class CtrlLocalRadio3(val is4And1: Boolean) : (TwUtilHelper) -> Unit {
        override fun invoke(t: TwUtilHelper) {
            if (is4And1) {
                t.sendPair(40458, 4)
            } else {
                t.sendRadio(TwCmd.Radio.openId, 1, 1)
            }
        }
    }

    /**
     * Differs from CtrlLocalRadio1 only in the last write argument, 19 instead of 21.
     */
    private object CtrlLocalRadio2 : (TwUtilHelper) -> Unit {
        override fun invoke(t: TwUtilHelper) {
            t.util.write(
                TwCmd.ButtonEvent.receiveId,
                1,
                19
            )
        }
    }

    private object CtrlLocalRadio1 : (TwUtilHelper) -> Unit {
        override fun invoke(t: TwUtilHelper) {
            t.util.write(
                TwCmd.ButtonEvent.receiveId,
                1,
                21
            )
        }
    }

    private class CtrlLocalRadio4(val is4And1: Boolean) : (TwUtilHelper) -> Unit {
        override fun invoke(t: TwUtilHelper) {
            if (is4And1) {
                t.sendPair(40458, 3)
            } else {
                t.sendRadio(TwCmd.Radio.openId, 1, 0)
            }
        }
    }

}
