/*
 * Publishes the play queue to the media session: each queued song becomes a queue item keyed by
 * its id with title and artist metadata, and the current song's title becomes the queue title.
 */
package cn.mellator.dofunmusic.service

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.tencent.mars.xlog.DFLog

internal fun MusicService.updateQueueItems() {
    // 更新播放队列
    val list = ArrayList(playQueue.originalQueue)
    val queueItems = list.map {
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, it.id.toString())
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, it.title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, it.artist)
            .build()
        MediaSessionCompat.QueueItem(
            metadata.description,
            it.id
        )
    }
    DFLog.d("MusicService", "updateQueueItem, queue: ${queueItems.size}")
    mediaSession().setQueueTitle(playQueue.song?.title)
    mediaSession().setQueue(queueItems)
}
