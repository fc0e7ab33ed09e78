package cn.mellator.dofunmusic.misc.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.service.MusicService

/**
 * "remix.music.EXIT" (MainActivity's exit confirm): playback stops and the service ends.
 */
class ExitReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PlayerHelper.getService()?.stop()
        PlayerHelper.unbindFromService(context)
        context.stopService(Intent(context, MusicService::class.java))
    }
}
