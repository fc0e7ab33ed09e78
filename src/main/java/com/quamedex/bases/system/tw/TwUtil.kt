/*
 * Declares TWUtil-style operations whose default bodies do nothing, so an implementer overrides
 * only what it needs. The getHandler default returns null, and the open and write defaults return
 * Int.MIN_VALUE in place of any device result.
 */
package com.quamedex.bases.system.tw

import android.os.Handler

interface TwUtil {

    fun addHandler(tag: String, handler: Handler) {}

    fun close() {}

    fun getHandler(tag: String?): Handler? {
        return null
    }

    /**
     * Int.MIN_VALUE is what every open and write overload returns unless it is overridden.
     */
    fun open(dev: ShortArray?): Int {
        return Int.MIN_VALUE
    }

    fun open(dev: ShortArray?, flag: Int): Int {
        return Int.MIN_VALUE
    }

    fun pollEventFromNative(
        receiverIDs: Int, eventCodes: Int, data: Int, arg1: Any?, arg2: Any?
    ) {
    }

    fun removeHandler(tag: String) {}

    fun sendHandler(tag: String?, eventId: Int) {}

    fun sendHandler(tag: String?, eventId: Int, data: Int) {}

    fun sendHandler(tag: String?, eventId: Int, data: Int, arg1: Int) {}

    fun sendHandler(tag: String?, eventId: Int, data: Int, arg1: Int, arg2: Any?) {}

    fun start() {}

    fun stop() {}

    fun write(command: Int): Int {
        return Int.MIN_VALUE
    }

    fun write(command: Int, data: Int): Int {
        return Int.MIN_VALUE
    }

    fun write(command: Int, data0: Int, data1: Int): Int {
        return Int.MIN_VALUE
    }

    fun write(command: Int, data0: Int, data1: Int, data2: Any?): Int {
        return Int.MIN_VALUE
    }

    fun write(command: Int, data0: Int, data1: Int, data3: Any?, payload: Any?): Int {
        return Int.MIN_VALUE
    }

}
