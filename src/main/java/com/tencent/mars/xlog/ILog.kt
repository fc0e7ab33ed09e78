/*
 * The back end DFLog forwards to. Messages arrive with their arguments still unformatted, so each
 * implementation formats them itself. The Throwable overloads carry an exception with the message.
 * f is the only method whose text may not be null.
 */
package com.tencent.mars.xlog

/** A log back end for DFLog; MarDFLogImpl writes through Mars xlog. */
interface ILog {
    fun appenderFlush()
    fun d(tag: String?, msg: String?, vararg obj: Any?)
    fun e(tag: String?, msg: String?, vararg obj: Any?)
    fun f(tag: String?, format: String, vararg obj: Any?)
    fun i(tag: String?, msg: String?, vararg obj: Any?)
    fun v(tag: String?, msg: String?, vararg obj: Any?)
    fun w(tag: String?, msg: String?, vararg obj: Any?)
    fun d(tag: String?, tr: Throwable?, msg: String?, vararg obj: Any?)
    fun e(tag: String?, tr: Throwable?, msg: String?, vararg obj: Any?)
    fun i(tag: String?, tr: Throwable?, msg: String?, vararg obj: Any?)
    fun v(tag: String?, tr: Throwable?, msg: String?, vararg obj: Any?)
    fun w(tag: String?, tr: Throwable?, msg: String?, vararg obj: Any?)
}
