package cn.mellator.dofunmusic.misc.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference
import java.lang.reflect.Method

/**
 * Main-thread handler that passes each message to its owner's @OnHandleMessage method. The owner
 * is held weakly, so a pending message does not keep a finished screen alive.
 */
class MsgHandler(owner: Any) : Handler(Looper.getMainLooper()) {
    private val ownerRef = WeakReference(owner)
    private val method: Method? = findMethod(owner.javaClass)

    override fun handleMessage(msg: Message) {
        val owner = ownerRef.get() ?: return
        method?.invoke(owner, msg)
    }

    /**
     * Drops every pending message and posted callback.
     */
    fun remove() {
        removeCallbacksAndMessages(null)
    }

    private fun findMethod(type: Class<*>): Method? {
        var current: Class<*>? = type
        while (current != null) {
            current.declaredMethods.firstOrNull { it.isAnnotationPresent(OnHandleMessage::class.java) }
                ?.let {
                    it.isAccessible = true
                    return it
                }
            current = current.superclass
        }
        return null
    }
}
