package cn.mellator.dofunmusic.lyric

import android.net.Uri
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.lyric.bean.LyricRow
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey

/**
 * Finds the lyric of a song: a lyric file the user chose, else the lyric tag of the song's file, else a ".lrc" file
 * beside it with the song file's name (with fuzzyMatch, any ".lrc" there whose name holds the title). The rows arrive
 * on the main thread; a song with no lyric gives an empty list.
 */
class LyricSearcher {
    private var music: Music? = null
    private val parser: LyricParser = LrcParser()

    fun setMusic(music: Music?): LyricSearcher {
        this.music = music
        return this
    }

    fun getLyricObservable(): Observable<List<LyricRow>> = search(Uri.EMPTY, false)

    fun search(uri: Uri, fuzzyMatch: Boolean): Observable<List<LyricRow>> {
        val music = music
        return Observable.fromCallable { find(music, uri, fuzzyMatch) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun find(music: Music?, uri: Uri, fuzzyMatch: Boolean): List<LyricRow> {
        if (music == null) {
            return emptyList()
        }
        if (uri != Uri.EMPTY) {
            return App.getApp().contentResolver.openInputStream(uri)!!.use {
                parser.parse(it, true, music.title, music.artist)
            }
        }
        val song = File(music.path)
        // A file jaudiotagger can't read has no tag to give; the lyric file is still looked for.
        val embedded = try {
            AudioFileIO.read(song).tag?.getFirst(FieldKey.LYRICS)
        } catch (e: Exception) {
            null
        }
        if (!embedded.isNullOrEmpty()) {
            return parser.parse(embedded.byteInputStream(), true, music.title, music.artist)
        }
        val lrc = if (fuzzyMatch) {
            song.parentFile?.listFiles()?.firstOrNull {
                it.extension.equals("lrc", true) && it.name.contains(music.title, true)
            }
        } else {
            File(song.parentFile, song.nameWithoutExtension + ".lrc").takeIf { it.isFile }
        } ?: return emptyList()
        return lrc.inputStream().use { parser.parse(it, false, music.title, music.artist) }
    }
}
