/*
 * Writes the id of the queue's current song to the Setting store as a long under last_song_id.
 */
package cn.mellator.dofunmusic.service

import cn.mellator.dofunmusic.util.SettingsUtil

/**
 * Stores -1 when nothing is queued, so readers can tell no song was saved.
 */
fun MusicService.saveLastSongId() {
    SettingsUtil.putLong(
        this,
        "Setting",
        "last_song_id",
        playQueue.song?.id ?: -1
    )
}
