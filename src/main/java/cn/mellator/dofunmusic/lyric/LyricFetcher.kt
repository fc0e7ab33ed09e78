package cn.mellator.dofunmusic.lyric

import android.net.Uri
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.lyric.bean.LyricRow
import cn.mellator.dofunmusic.lyric.bean.LyricRowWrapper
import cn.mellator.dofunmusic.lyric.bean.indexAt
import cn.mellator.dofunmusic.service.MusicService
import cn.mellator.dofunmusic.util.SettingsUtil
import io.reactivex.disposables.Disposable

/**
 * The playing song's lyric line for the screens: updateMusic looks the song's lyric up; getCurrentLyric gives the
 * row at the service's play position (plus the song's saved "LyricOffset"), or says the lyric is still being looked
 * for or there is none.
 */
class LyricFetcher(private val service: MusicService) {
    private val searcher = LyricSearcher()
    private var disposable: Disposable? = null

    @Volatile
    private var rows: List<LyricRow>? = emptyList()

    @Volatile
    private var offset = 0

    fun updateMusic(music: Music?) {
        disposable?.dispose()
        rows = null
        offset = if (music == null) 0 else SettingsUtil.getInt(App.getApp(), "LyricOffset", "" + music.id, 0)
        disposable = searcher.setMusic(music).search(Uri.EMPTY, false).subscribe({ rows = it }, { rows = emptyList() })
    }

    fun getCurrentLyric(): LyricRowWrapper {
        val rows = rows ?: return LyricRowWrapper.LYRIC_WRAPPER_SEARCHING
        if (rows.isEmpty()) {
            return LyricRowWrapper.LYRIC_WRAPPER_NO
        }
        return LyricRowWrapper(rows.getOrNull(rows.indexAt(service.mediaPlayer().currentPosition.toInt() + offset)))
    }

    fun release() {
        disposable?.dispose()
    }
}
