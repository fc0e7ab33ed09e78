/*
 * Forwards each call, with the raw message and arguments, to the ILog given to setLogImpl. Only
 * when none is set does it format the message itself and write it to logcat. Each call reads
 * logImpl afresh, so the back end can be set at any time.
 */
package com.tencent.mars.xlog

import android.util.Log

/**
 * The app's logger. Lines go to the ILog that XLogUtils.init sets, and to logcat until one is set;
 * messages are formatted with their arguments (String.format) when arguments are given.
 */
class DFLog {
    companion object {
        private var logImpl: ILog? = null
        private var uploadImpl: ILogUpload? = null

        @JvmStatic
        fun setLogImpl(impl: ILog) {
            logImpl = impl
        }

        @JvmStatic
        fun setLogUploadImpl(impl: ILogUpload) {
            uploadImpl = impl
        }

        /**
         * With no arguments or a null message the text prints as is. A format that does not match
         * its arguments falls back to the raw message.
         */
        private fun format(msg: String?, args: Array<out Any?>): String =
            if (args.isEmpty() || msg == null) msg.toString()
            else try { String.format(msg, *args) } catch (e: Exception) { msg }

        @JvmStatic
        fun d(tag: String?, msg: String?, vararg args: Any?) {
            // ILog methods return Unit, which is never null, so the ?: branch runs only when
            // logImpl is null.
            logImpl?.d(tag, msg, *args) ?: Log.d(tag, format(msg, args))
        }

        @JvmStatic
        fun i(tag: String?, msg: String?, vararg args: Any?) {
            logImpl?.i(tag, msg, *args) ?: Log.i(tag, format(msg, args))
        }

        @JvmStatic
        fun w(tag: String?, msg: String?, vararg args: Any?) {
            logImpl?.w(tag, msg, *args) ?: Log.w(tag, format(msg, args))
        }

        @JvmStatic
        fun e(tag: String?, msg: String?, vararg args: Any?) {
            logImpl?.e(tag, msg, *args) ?: Log.e(tag, format(msg, args))
        }

        @JvmStatic
        fun e(tag: String?, tr: Throwable?, msg: String?, vararg args: Any?) {
            logImpl?.e(tag, tr, msg, *args) ?: Log.e(tag, format(msg, args), tr)
        }
    }
}
