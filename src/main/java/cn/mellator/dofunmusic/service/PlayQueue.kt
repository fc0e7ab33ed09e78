/*
 * Holds the queue state that MusicService plays from. setPlayQueue loads a list, and
 * resetShuffleQueue and resetOrderQueue switch playingQueue between a shuffled copy and
 * originalQueue itself. The moving methods change song, then call updateNextSong, which keeps
 * nextSong one step ahead in playingQueue. Any change to song or playingQueue that skips
 * updateNextSong leaves nextSong stale.
 */
package cn.mellator.dofunmusic.service

import cn.mellator.dofunmusic.db.room.model.Music

/**
 * The service's queue: the songs in the order they were given (originalQueue), the order they play
 * in (playingQueue, shuffled in shuffle mode), the current song and the one after it.
 */
class PlayQueue {
    var originalQueue: List<Music> = emptyList()
        private set
    var playingQueue: List<Music> = emptyList()
        private set
    var song: Music? = null
        private set
    var nextSong: Music? = null
        private set

    /** Replaces the queue in its given order; the current song stays if the new queue holds it. */
    fun setPlayQueue(list: List<Music>) {
        // Copies the caller's list, so later changes to that list don't reach the queue.
        originalQueue = ArrayList(list)
        // In order mode the playing order is the same list object as the given order.
        playingQueue = originalQueue
        // A song missing from the new list falls back to the first song, or to null for an empty
        // list.
        if (song !in originalQueue) {
            song = originalQueue.firstOrNull()
        }
        updateNextSong()
    }

    fun resetShuffleQueue() {
        // shuffled() returns a new list and leaves originalQueue in its given order; the current
        // song stays current.
        playingQueue = originalQueue.shuffled()
        updateNextSong()
    }

    fun resetOrderQueue() {
        playingQueue = originalQueue
        updateNextSong()
    }

    fun updateNextSong() {
        // indexOf gives -1 when song is null or absent, so nextSong is then the first entry: (-1 +
        // 1) % size = 0.
        val index = playingQueue.indexOf(song)
        // With size 3 and index 2, (2 + 1) % 3 = 0 wraps to the first song; an empty queue gives
        // null.
        nextSong = if (playingQueue.isEmpty()) null else playingQueue[(index + 1) % playingQueue.size]
    }

    /** Makes the song at this index of the given order current. */
    fun setPosition(position: Int) {
        // An out-of-range position returns before any change, so song and nextSong keep their
        // values.
        song = originalQueue.getOrNull(position) ?: return
        updateNextSong()
    }

    /** Makes the song with this id current, if the queue holds it. */
    fun setSongId(id: Long) {
        song = originalQueue.firstOrNull { it.id == id } ?: return
        updateNextSong()
    }

    /** The next song of the playing order becomes current; the last wraps to the first. */
    fun next() {
        // On an empty queue nextSong is null, so song becomes null too.
        song = nextSong
        updateNextSong()
    }

    fun previous() {
        // The early return keeps the modulo below from dividing by zero.
        if (playingQueue.isEmpty()) return
        val index = playingQueue.indexOf(song)
        // Adding size keeps the value non-negative: from index 0 with size 4, (0 - 1 + 4) % 4 = 3
        // picks the last song.
        song = playingQueue[(index - 1 + playingQueue.size) % playingQueue.size]
        updateNextSong()
    }
}
