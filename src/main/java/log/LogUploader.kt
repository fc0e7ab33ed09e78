/*
 * Meets the log library's upload hook by writing the given file path to the log at info level.
 */
package log

import com.tencent.mars.xlog.DFLog
import com.tencent.mars.xlog.ILogUpload

/**
 * The log uploader XLogUtils is given. The app names no place to send log files to, so a file
 * handed here is only recorded in the log.
 */
class LogUploader : ILogUpload {
    override fun upload(file: String) {
        DFLog.i("LogUploader", "log file to upload: %s", file)
    }
}
