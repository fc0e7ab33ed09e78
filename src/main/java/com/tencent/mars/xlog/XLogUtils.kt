package com.tencent.mars.xlog

import android.content.Context
import com.blankj.utilcode.util.SDCardUtils

class XLogUtils {
    companion object {
        /** SD卡路径  */
        private val sdcardXLogPath: String
            get() {
                val sdcardPath: String = SDCardUtils.getSDCardPathByEnvironment()
                return sdcardPath
            }

        val TAG = "XLogUtils"
        /**
         * Evaluated once when the class loads; reassign it before init to log elsewhere.
         */
        var XLOG_TEXTERNAL_STORAGE_PATH = sdcardXLogPath + "/.DFMusicLog/xlog"
        fun init(context: Context) {
            // Loaded before marsxlog, which links against the shared C++ runtime.
            System.loadLibrary("c++_shared")
            System.loadLibrary("marsxlog")
            // No separator is added: a filesDir of /data/user/0/pkg/files gives
            // /data/user/0/pkg/fileslog.
            val logpath = context.filesDir.absolutePath + "log"
            val cachePath = logpath
            val loglevel = 1
            val mode = 0

            val prefix = "DFMusic-xlog"
            Log.setLogImp(Xlog())
            Log.setConsoleLogOpen(false)
            Log.appenderOpen(
                loglevel,
                mode,
                cachePath,
                XLOG_TEXTERNAL_STORAGE_PATH,
                prefix,
                0
            )
            // DFLog is routed to MarDFLogImpl only after the appender is open.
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
