/*
 * One callback with no arguments; the call does not carry the new song.
 */
package cn.mellator.dofunmusic.service

/**
 * Told by MusicService each time the current song changes.
 */
interface PlaybackListener {
    fun onSongUpdate()
}
