/*
 * Base Android service that reports creation and destruction to ServiceHelper, gives subclasses a
 * lazily built background coroutine scope, and refuses binding.
 */
package cn.mellator.dofunmusic.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import helper.ServiceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class BaseService : Service() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings; the scope is
     * built on first access.
     */
    protected val lifecycleCoroutine by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    override fun onCreate() {
        super.onCreate()
        ServiceHelper.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceHelper.onDestroy(this)
    }

    /**
     * Returning null makes binding fail, so subclasses can only be started unless they override
     * this.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
