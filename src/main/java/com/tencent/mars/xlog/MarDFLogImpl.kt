/*
 * Adapts the ILog interface onto the xlog Log facade, forwarding each level call, with its tag,
 * message, optional throwable and format arguments, to the matching Log method. Any Exception
 * thrown by that call is caught and turned into an error entry under this class's own tag, so the
 * failure does not reach the caller. appenderFlush forwards to Log.appenderFlush with true.
 */
package com.tencent.mars.xlog

/** 日志模块  */
class MarDFLogImpl : ILog {
    /**
     * Tag for the fallback entries written when a forwarded call throws, keeping them apart from
     * the caller's tag.
     */
    private val TAG = "MarDFLogImpl"
    override fun appenderFlush() {
        Log.appenderFlush(true)
    }

    override fun d(tag: String?, msg: String?, vararg obj: Any?) {
        try {
            Log.d(tag, msg, *obj)
        } catch (ex: Exception) {
            // The fallback drops the caller's tag and logs the raw message text, so the content
            // still reaches the log even though the original call failed.
            Log.e(TAG, "log fail format:" + msg + " obj:" + obj)
        }
    }

    override fun e(tag: String?, msg: String?, vararg obj: Any?) {
        try {
            Log.e(tag, msg, *obj)
        } catch (ex: Exception) {
            Log.e(TAG, "log fail format:" + msg + " obj:" + obj)
        }
    }

    /**
     * Unlike the other level methods, f requires a non-null format string.
     */
    override fun f(tag: String?, format: String, vararg obj: Any?) {
        try {
            Log.f(tag, format, *obj)
        } catch (ex: Exception) {
            Log.e(TAG, "log fail format:" + format + " obj:" + obj)
        }
    }

    override fun i(tag: String?, msg: String?, vararg obj: Any?) {
        try {
            Log.i(tag, msg, *obj)
        } catch (ex: Exception) {
            Log.e(TAG, "log fail format:" + msg + " obj:" + obj)
        }
    }

    override fun v(tag: String?, msg: String?, vararg obj: Any?) {
        try {
            Log.v(tag, msg, *obj)
        } catch (ex: Exception) {
            Log.e(TAG, "log fail format:" + msg + " obj:" + obj)
        }
    }

    override fun w(tag: String?, msg: String?, vararg obj: Any?) {
        try {
            Log.w(tag, msg, *obj)
        } catch (ex: Exception) {
            Log.e(TAG, "log fail format:" + msg + " obj:" + obj)
        }
    }

    /**
     * The throwable overloads below pass the Throwable through to Log, but their fallback entries
     * omit it.
     */
    override fun d(tag: String?, tr: Throwable?, msg: String?, vararg obj: Any?) {
        try {
            Log.d(tag, tr, msg, *obj)
        } catch (ex: Exception) {
            Log.e(TAG, "log fail format:" + msg + " obj:" + obj)
        }
    }

    override fun e(tag: String?, tr: Throwable?, msg: String?, vararg obj: Any?) {
        try {
            Log.e(tag, tr, msg, *obj)
        } catch (ex: Exception) {
            Log.e(TAG, "log fail format:" + msg + " obj:" + obj)
        }
    }

    override fun i(tag: String?, tr: Throwable?, msg: String?, vararg obj: Any?) {
        try {
            Log.i(tag, tr, msg, *obj)
        } catch (ex: Exception) {
            Log.e(TAG, "log fail format:" + msg + " obj:" + obj)
        }
    }

    override fun v(tag: String?, tr: Throwable?, msg: String?, vararg obj: Any?) {
        try {
            Log.v(tag, tr, msg, *obj)
        } catch (ex: Exception) {
            Log.e(TAG, "log fail format:" + msg + " obj:" + obj)
        }
    }

    override fun w(tag: String?, tr: Throwable?, msg: String?, vararg obj: Any?) {
        try {
            Log.w(tag, tr, msg, *obj)
        } catch (ex: Exception) {
            Log.e(TAG, "log fail format:" + msg + " obj:" + obj)
        }
    }
}
