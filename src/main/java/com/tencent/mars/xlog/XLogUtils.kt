/*
 * Wires the native mars xlog library into DFLog logging. init loads the native libraries, installs
 * Xlog as Log's backend, disables console output, opens an asynchronous debug-level appender with
 * the DFMusic-xlog prefix, and finally gives DFLog a MarDFLogImpl. setLogUploadImpl passes an
 * upload callback straight to DFLog.
 */
package com.tencent.mars.xlog

import android.content.Context
import com.blankj.utilcode.util.SDCardUtils

class XLogUtils {
    companion object {
        /** SD卡路径  */
        private val sdcardPath: String
            get() {
                return SDCardUtils.getSDCardPathByEnvironment()
            }

        val TAG = "XLogUtils"
        /**
         * Evaluated once when the companion initializes; being a var, it can be reassigned before
         * init reads it.
         */
        var XLOG_EXTERNAL_STORAGE_PATH = sdcardPath + "/.DFMusicLog/xlog"
        fun init(context: Context) {
            System.loadLibrary("c++_shared")
            System.loadLibrary("marsxlog")
            // "log" is appended without a separator, so a files path ending in /files becomes
            // /fileslog.
            val cachePath = context.filesDir.absolutePath + "log"

            val prefix = "DFMusic-xlog"
            Log.setLogImp(Xlog())
            Log.setConsoleLogOpen(false)
            Log.appenderOpen(
                Log.LEVEL_DEBUG,
                Xlog.AppednerModeAsync,
                cachePath,
                XLOG_EXTERNAL_STORAGE_PATH,
                prefix,
                0
            )
            DFLog.setLogImpl(MarDFLogImpl())
        }

        /**
         * 日志上传实现
         *
         * @param uploadImpl
         */
        fun setLogUploadImpl(uploadImpl: ILogUpload) {
            DFLog.setLogUploadImpl(uploadImpl)
        }
    }
}
