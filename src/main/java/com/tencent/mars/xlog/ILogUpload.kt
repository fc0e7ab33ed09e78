/*
 * Callback that receives a file path to upload; XLogUtils.setLogUploadImpl hands implementations
 * to DFLog.
 */
package com.tencent.mars.xlog

/**
 * 日志上传
 */
interface ILogUpload {
    fun upload(file: String)
}
