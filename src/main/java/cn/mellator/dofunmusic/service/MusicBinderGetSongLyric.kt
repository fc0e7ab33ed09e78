/*
 * Replaces any running lyric lookup with a new one for currentSong, then passes the found lyrics
 * as strings with the song id, or the error text, to the optional callback.
 */
package cn.mellator.dofunmusic.service

import cn.mellator.dofunmusic.LyricCallback
import com.tencent.mars.xlog.DFLog

suspend fun MusicService.getSongLyric(callback: LyricCallback?) {
    // Disposing first keeps an older lookup from reporting for a previous song.
    lyricDisposable?.dispose()
    lyricDisposable = lyricSearcher.setMusic(currentSong).getLyricObservable().subscribe({
        val lyrics = arrayListOf<String>()
        it.forEach { lyric -> lyrics.add(lyric.toString()) }
        DFLog.d("MusicService", "歌词请求成功")
        callback?.onLyricsFound(currentSong?.id.toString(), lyrics)
    }, {
        DFLog.d("MusicService", "歌词请求失败:$it")
        callback?.onLyricChanged(it.toString())
    })
}
