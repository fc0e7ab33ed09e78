/*
 * Logs a failure from the swatch step at debug level under the MainActivity tag.
 */
package cn.mellator.dofunmusic.ui.activity

import com.tencent.mars.xlog.DFLog

/**
 * 打印日志
 */
internal object SwatchErrorLogger : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // A null throwable is logged as "null".
        DFLog.d("MainActivity", throwable.toString())
    }
}
