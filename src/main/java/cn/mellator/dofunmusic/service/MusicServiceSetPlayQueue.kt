package cn.mellator.dofunmusic.service

import android.content.Intent
import cn.mellator.dofunmusic.db.room.model.Music
import com.tencent.mars.xlog.DFLog

internal suspend fun MusicService.applyPlayQueue(
    newQueue: List<Music>,
    shuffle: Boolean,
    intent: Intent
) {
    // 允许更新相同的队列，以传递命令播放音乐
    val newQueued = newQueue == MusicService.playQueue(this).queue()
    if (!newQueued) {
        MusicService.playQueue(this).replaceQueue(newQueue)
    }
    DFLog.d("MusicService", "shuffle:$shuffle")
    // Shuffle also applies when the queue was left unchanged.
    if (shuffle) {
        // 随机播放模式
        setPlayMode(2)
        MusicService.playQueue(this).shuffle()
    }
    MusicService.handleIntent(this, intent)
    // An unchanged queue does not restart playback.
    if (newQueued) {
        return
    }
    MusicService.startPlayback(this)
}
