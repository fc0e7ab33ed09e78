package cn.mellator.dofunmusic.service

import com.tencent.mars.xlog.DFLog

suspend fun MusicService.onPlayListChanged(name: String) {
    if (name != "PlayQueues") return
    val playList = repository.getPlayQueueMusics()
    // An empty stored queue, or one whose songs the current queue already holds, is ignored so
    // the queue is not reset.
    if (playList.isEmpty() || playQueue.originalQueue.containsAll(playList)) {
        DFLog.d("MusicService", "忽略onPlayListChanged")
        return
    }
    DFLog.d("MusicService", "新的播放队列: ${playList.size}")
    playQueue.setPlayQueue(playList)
    if (playModel == 2) {
        DFLog.d("MusicService", "播放队列改变后重新设置随机队列")
        playQueue.resetShuffleQueue()
    }
    // The next song is only recomputed when the new queue no longer contains it.
    if (!playQueue.playingQueue.contains(playQueue.nextSong)) {
        DFLog.d("MusicService", "播放队列改变后重新设置下一首歌曲")
        playQueue.updateNextSong()
    }
}
