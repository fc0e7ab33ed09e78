package cn.mellator.dofunmusic.util

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.mellator.dofunmusic.App

/**
 * The app's own broadcasts all go through one LocalBroadcastManager, so every send form reaches
 * every receiver registered by either register form.
 */
object BroadcastUtil {
    private val manager: LocalBroadcastManager
        get() = LocalBroadcastManager.getInstance(App.getApp())

    fun sendBroadcast(intent: Intent) {
        manager.sendBroadcast(intent)
    }

    fun send(intent: Intent) = sendBroadcast(intent)

    fun sendLocalBroadcast(intent: Intent) = sendBroadcast(intent)

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        manager.registerReceiver(receiver, filter)
    }

    fun registerLocalReceiver(receiver: BroadcastReceiver, filter: IntentFilter) = registerReceiver(receiver, filter)

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        manager.unregisterReceiver(receiver)
    }

    fun unregisterLocalReceiver(receiver: BroadcastReceiver) = unregisterReceiver(receiver)
}
