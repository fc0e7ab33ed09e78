/*
 * Reads the tags of one file with jaudiotagger and turns them into Music. load accepts only
 * extensions that jaudiotagger lists as supported and keeps the read AudioFile, which parse and
 * the duration helper then use. parse must follow a successful load, because both dereference
 * audioFile. Unreadable tags give a fallback Music built from the file name and the unknown-singer
 * and unknown-album strings.
 */
package cn.mellator.dofunmusic.audio.parser

import android.os.Environment
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.db.room.model.Music
import com.quamedex.bases.utils.App
import com.tencent.mars.xlog.DFLog
import java.io.File
import org.jaudiotagger.audio.AudioFile
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.SupportedFileFormat
import org.jaudiotagger.tag.FieldKey
import util.getTitleFromPath

/**
 * jaudiotagger标签解析
 */
class JaudioTaggerParser : AudioParser<Music> {
    private var audioFile: AudioFile? = null
    /**
     * Lowercased extensions from jaudiotagger's supported formats, built once per instance for the
     * check in load.
     */
    private val suffixes: List<String> = SupportedFileFormat.values().map {
        it.filesuffix.lowercase()
    }


    private val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath

    companion object {
        private const val TAG = "JaudioTaggerParser"

        private fun buildFallbackMusic(audioPath: String, internalMusic: Boolean, parser: JaudioTaggerParser): Music {
            return Music(
                title = audioPath.getTitleFromPath(),
                artist = App.context.getString(R.string.unknown_singer),
                album = App.context.getString(R.string.unknown_album),
                duration = parser.getDurationMs().toString(),
                path = audioPath,
                date = null,
                year = null,
                isLocal = internalMusic
            )
        }
    }

    //计算时长
    private fun getDurationMs(): Int {
        // trackLength is in whole seconds, so 215 gives 215000 ms and any sub-second part is lost.
        val seconds = audioFile!!.audioHeader.trackLength
        return (seconds * 1000)
    }

    override fun load(audioPath: String): Boolean {
        return runCatching {
            val suffix = audioPath.substringAfterLast(".").lowercase()
            // The inner returns leave load directly. An unsupported extension such as "Song.XYZ"
            // gives false without reading the file, and a read error is logged and also gives
            // false.
            return if (suffixes.contains(suffix)) {
                this.audioFile = AudioFileIO.read(File(audioPath))
                true
            } else {
                DFLog.w(TAG, "format [%s] not support", suffix)
                return false
            }
        }.getOrElse {
            DFLog.w(TAG, "unable use jaudiotagger to parsed,error=%s", it.message)
            false
        }
    }

    override fun parse(audioPath: String,accept: ((Int) -> Boolean)?): Music? {
        val isInternal = (audioPath.startsWith(externalStoragePath))
        //判断是否需要处理这首歌
        if (accept!= null && !accept(getDurationMs())){
            // A false answer from accept on the millisecond duration skips the file with null.
            return null
        }

        return runCatching {
            // A blank title, artist or album falls back to the file name or a string resource,
            // while year is taken as read.
            audioFile!!.tag.run {
                Music(
                    title = getFirst(FieldKey.TITLE)
                        .ifBlank { audioPath.getTitleFromPath() },
                    artist = getFirst(FieldKey.ARTIST)
                        .ifBlank { App.context.getString(R.string.unknown_singer) },
                    album = getFirst(FieldKey.ALBUM)
                        .ifBlank { App.context.getString(R.string.unknown_album) },
                    duration = getDurationMs().toString(),// 来自 jaudiotagger 的计算信息
                    path = audioPath,
                    date = null,
                    year = getFirst(FieldKey.YEAR),
                    isLocal = isInternal
                )
            }
        }.getOrDefault(
            buildFallbackMusic(audioPath,isInternal,this)
        )
    }

    /**
     * Nothing is freed here; audioFile stays set until the next successful load replaces it.
     */
    override fun release() {
    }

    /**
     * 此解析器的名称
     */
    override val name: String
        get() = TAG

}
