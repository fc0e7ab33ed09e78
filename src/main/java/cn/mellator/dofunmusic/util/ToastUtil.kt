/*
 * Shows toasts from any thread by posting them to the main looper.
 */
package cn.mellator.dofunmusic.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {
    /**
     * Created on first use, bound to the main looper whatever thread makes that first call.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Shows a short toast on the main thread, so scans on IO threads can call it.
     */
    fun show(context: Context, text: String) {
        handler.post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}
