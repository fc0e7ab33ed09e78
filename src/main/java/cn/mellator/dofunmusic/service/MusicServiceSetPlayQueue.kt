/*
 * Installs the given play queue, switches to mode 2 and rebuilds the shuffle queue when asked,
 * then passes the intent to handleIntent; startPlayback runs only when the new queue differs from
 * the current one.
 */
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
    val sameQueue = newQueue == playQueue.originalQueue
    if (!sameQueue) {
        playQueue.setPlayQueue(newQueue)
    }
    DFLog.d("MusicService", "shuffle:$shuffle")
    if (shuffle) {
        // 随机播放模式
        setPlayMode(2)
        playQueue.resetShuffleQueue()
    }
    handleIntent(intent)
    if (sameQueue) {
        return
    }
    startPlayback()
}
