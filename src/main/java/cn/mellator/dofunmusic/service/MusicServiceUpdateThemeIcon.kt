/*
 * Refreshes the album art for the current song. It asks the media scanner to scan the song's file,
 * and the scan callback looks up that file's album id through two MediaStore queries. It then
 * rebuilds a Song from the current Music with that album id, stores it with updateSong and
 * broadcasts the given state to listeners. When the scan yields no uri or a query throws, the same
 * Song is built with album id 0 and still broadcast, so every path ends in one notification.
 */
package cn.mellator.dofunmusic.service

import android.database.Cursor
import android.media.MediaScannerConnection
import android.provider.MediaStore
import cn.mellator.dofunmusic.PlayerStatusListener
import cn.mellator.dofunmusic.bean.mp3.Song
import com.tencent.mars.xlog.DFLog

internal fun MusicService.updateThemeIcon(state: Int) {
    // With no current song nothing is scanned. The callback reads currentMusic again and falls
    // back to Song.EMPTY_SONG if that is null.
    currentMusic()?.let {
        //扫描音频获取id值刷新专辑封面
        MediaScannerConnection.scanFile(this, arrayOf(it.path), arrayOf("audio/*")) { _, uri ->
            contentResolver.notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null)
            if (uri == null) {
                // Without a uri the album id cannot be looked up, so 0 is passed in its place.
                val song: Song = currentMusic()?.let { music ->
                    Song(
                        music.id,
                        music.title,
                        music.title,
                        music.album,
                        0L,
                        music.artist,
                        0L,
                        music.duration.toLong(),
                        music.path,
                        0L,
                        music.year ?: "",
                        null,
                        null,
                        0L
                    )
                } ?: Song.EMPTY_SONG
                updateSong(song)
                // Each listener passed to this callback gets the state argument and currentSong(),
                // and the callback returns true.
                broadcast(object : MusicService.ThemeIconCallback {
                    override fun notifyThemeIcon(listener: PlayerStatusListener?): Boolean {
                        listener?.onStatusChanged(state, currentSong())
                        return true
                    }
                })
                return@scanFile
            }
            DFLog.d("MusicService", "observe---uri = $uri")
            var query: Cursor? = null
            var albumQuery: Cursor? = null
            try {
                // Only the _ID column of the single scanned row is read. If the cursor is empty,
                // moveToFirst returns false and getLong then throws, which sends control to the
                // catch block.
                query = contentResolver.query(uri, arrayOf(MediaStore.Audio.Media._ID), null, null, null)
                query?.moveToFirst()
                val id = query?.getLong(0)
                DFLog.d("MusicService", "id = $id")
                // The album id is read from the external audio table row whose _ID matches the id
                // found above.
                albumQuery = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Audio.Media.ALBUM_ID),
                    "${MediaStore.Audio.Media._ID}= $id", null, null
                )
                albumQuery?.moveToFirst()
                val albumId = albumQuery?.getLong(0)
                DFLog.d("MusicService", "albumId = $albumId")
                // This differs from the other two branches only in the album id, which comes from
                // albumId, or 0 when albumId is null.
                val song: Song = currentMusic()?.let { music ->
                    Song(
                        music.id,
                        music.title,
                        music.title,
                        music.album,
                        albumId ?: 0L,
                        music.artist,
                        0L,
                        music.duration.toLong(),
                        music.path,
                        0L,
                        music.year ?: "",
                        null,
                        null,
                        0L
                    )
                } ?: Song.EMPTY_SONG
                updateSong(song)
                broadcast(object : MusicService.ThemeIconCallback {
                    override fun notifyThemeIcon(listener: PlayerStatusListener?): Boolean {
                        listener?.onStatusChanged(state, currentSong())
                        return true
                    }
                })
                query?.close()
                albumQuery?.close()
            } catch (e: Exception) {
                DFLog.d("MusicService", "on error e = $e")
                query?.close()
                albumQuery?.close()
                val song: Song = currentMusic()?.let { music ->
                    Song(
                        music.id,
                        music.title,
                        music.title,
                        music.album,
                        0L,
                        music.artist,
                        0L,
                        music.duration.toLong(),
                        music.path,
                        0L,
                        music.year ?: "",
                        null,
                        null,
                        0L
                    )
                } ?: Song.EMPTY_SONG
                updateSong(song)
                broadcast(object : MusicService.ThemeIconCallback {
                    override fun notifyThemeIcon(listener: PlayerStatusListener?): Boolean {
                        listener?.onStatusChanged(state, currentSong())
                        return true
                    }
                })
            }
        }
    }
}
