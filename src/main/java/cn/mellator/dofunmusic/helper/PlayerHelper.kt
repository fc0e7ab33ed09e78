package cn.mellator.dofunmusic.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.service.MusicService
import cn.mellator.dofunmusic.service.PlaybackListener
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The one way screens reach MusicService: it binds the service (with the application context, so
 * it lives as long as the app) and hands calls to it; before the service is connected the getters
 * answer "nothing playing" and queue calls wait for the connection.
 */
object PlayerHelper {
    private var service: MusicService? = null
    private var bound = false
    private var playbackListener: PlaybackListener? = null
    private val pending = ArrayList<(MusicService) -> Unit>()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val connected = (binder as MusicService.MusicBinder).service
            service = connected
            connected.playbackListener = playbackListener
            pending.forEach { it(connected) }
            pending.clear()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    /** Binds the service if not bound yet; block runs on the main thread once it is connected. */
    fun bindToService(context: Context, block: ((MusicService) -> Unit)? = null) {
        val appContext = context.applicationContext
        Handler(Looper.getMainLooper()).post {
            val connected = service
            if (connected != null) {
                block?.invoke(connected)
                return@post
            }
            block?.let { pending.add(it) }
            if (!bound) {
                bound = appContext.bindService(
                    Intent(appContext, MusicService::class.java), connection, Context.BIND_AUTO_CREATE
                )
            }
        }
    }

    fun unbindFromService(context: Context) {
        if (bound) {
            context.applicationContext.unbindService(connection)
        }
        bound = false
        service = null
        pending.clear()
    }

    fun getService(): MusicService? = service

    fun shouldSkipSplash(): Boolean = isPlaying()

    fun getCurrentMusic(): Music? = service?.currentMusic()

    fun getPlayer(): IjkMediaPlayer? = service?.mediaPlayer()

    fun getCurrentPosition(): Int = service?.mediaPlayer()?.currentPosition?.toInt() ?: 0

    fun seekTo(position: Int) {
        service?.seekTo(position)
    }

    fun getPlayMode(): Int = service?.playModel ?: 1

    fun setPlayMode(mode: Int) {
        service?.setPlayMode(mode)
    }

    fun isPlaying(): Boolean = service?.mediaPlayer()?.isPlaying ?: false

    fun setPlaybackListener(listener: PlaybackListener?) {
        playbackListener = listener
        service?.playbackListener = listener
    }

    /** The last command the service handled (2: play/pause). */
    fun getPlayState(): Int = service?.operation ?: -1

    fun setPlayQueue(list: List<Music>) {
        setPlayQueueWithCommand(list, Intent())
    }

    /** Hands the queue and a command (CommandUtil.makeCmdIntent) to the service, binding it first. */
    fun setPlayQueueWithCommand(list: List<Music>, intent: Intent) {
        bindToService(App.getApp()) { it.setPlayQueue(list, intent) }
    }
}
