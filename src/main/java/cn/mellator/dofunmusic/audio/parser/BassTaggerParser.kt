/*
 * Reads title, artist, album, year and duration of one audio file through the BASS library. load
 * opens a stream and keeps its handle in streamHandle. parse reads the length and tags from that
 * stream and frees it through release on every exit, even when the duration is rejected, so each
 * file needs a successful load right before its single parse. Unknown formats or unreadable tags
 * fall back to a Music named after the file.
 */
package cn.mellator.dofunmusic.audio.parser

import android.os.Environment
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.db.room.model.Music
import com.quamedex.bases.utils.App
import com.tencent.mars.xlog.DFLog
import com.un4seen.bass.BASS
import java.io.StringReader
import java.util.Properties
import util.getTitleFromPath

/**
 * bass解析器
 */
class BassTaggerParser : AudioParser<Music> {
    /**
     * Handle of the BASS stream opened by load; zero means no stream is open, and both a failed
     * load and release leave it at zero.
     */
    private var streamHandle = 0
    /**
     * 获得唯一实例的properties实例，方便重用
     */
    private val properties: Properties by lazy { Properties() }
    private val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath


    companion object {
        private const val TAG = "BassParser"

        /**
         * Title comes from the path and artist and album from string resources, but duration still
         * reads the open stream, so this must run before release.
         */
        private fun buildFallbackMusic(audioPath: String, internalMusic: Boolean, parser: BassTaggerParser): Music {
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

    //根据后缀名获得bass 的TAG格式
    private fun getFormatCode(path: String): Int? {
        // Takes the text after the last dot, so "Song.MP3" maps to ID3 tags, while "Song.wav" or a
        // path with no dot gives null and the fallback.
        return when(path.substringAfterLast(".").lowercase()){
            "mp3"-> BASS.BASS_TAG_ID3
            "ogg"-> BASS.BASS_TAG_OGG
            "ape"-> BASS.BASS_TAG_APE
            else-> null
        }
    }

    //计算时长
    private fun getDurationMs(): Int {
        val bytes = BASS.BASS_ChannelGetLength(streamHandle, BASS.BASS_POS_BYTE)
        val seconds = BASS.BASS_ChannelBytes2Seconds(streamHandle, bytes)
        // BASS turns the byte length into seconds, then this becomes whole milliseconds, e.g.
        // 215.4 s gives 215400.
        return (seconds * 1000.0).toInt()
    }

    override fun load(audioPath: String): Boolean {
        streamHandle = BASS.BASS_StreamCreateFile(audioPath, 0, 0, BASS.BASS_SAMPLE_FLOAT)
        return if (0 != streamHandle) {
            true
        } else {
            DFLog.w("BassParser", "unable use bass to parsed,code=%s", BASS.BASS_ErrorGetCode())
            release()
            false
        }
    }


    override fun parse(audioPath: String,accept: ((Int) -> Boolean)?): Music? {
        DFLog.d("BassParser","bass stream handle %s",streamHandle)
        val isInternal = audioPath.startsWith(externalStoragePath)
        //判断是否需要处理这首歌
        if (accept!= null && !accept(getDurationMs())){
            // The accept filter gets the duration in milliseconds; a false answer frees the stream
            // and skips the file with null.
            release()
            return null
        }

        val formatCode = getFormatCode(audioPath)
        if(formatCode!=null){
            //获得bass的附加数据
            val tags = BASS.BASS_ChannelGetTags(streamHandle, formatCode)
            val music = when {
                // Text tags arrive as key=value strings; only keys are lowercased before
                // Properties reads them, so "TITLE=Song A" becomes "title=Song A" and matches the
                // lookup, and a line with no '=' is lowercased whole.
                tags is Array<*> && tags.isArrayOf<String>() -> {
                    runCatching {
                        //此次解析针对ogg，ape 等以文本形式返回标签的音频格式
                        properties.clear()
                        properties.load(StringReader(tags.map {
                            //只将键转为小写，保留标签值的大小写
                            val line = it.toString()
                            val separator = line.indexOf('=')
                            if (separator < 0) line.lowercase() else line.substring(0, separator).lowercase() + line.substring(separator)
                        }.joinToString("\n")))
                        Music(
                            title = properties.getProperty("title", audioPath.getTitleFromPath()),
                            artist = properties.getProperty(
                                "artist",
                                App.context.getString(R.string.unknown_singer)
                            ),
                            album = properties.getProperty(
                                "album",
                                App.context.getString(R.string.unknown_album)
                            ),
                            duration = getDurationMs().toString(), // 来源于 bass 计算
                            path = audioPath,
                            date = null,
                            year = properties.getProperty("year", null),
                            isLocal = isInternal
                        )
                    }.getOrDefault(
                        //todo 如果出现问题使用默认信息 这里应用全局扫描时会有很多错误
                        buildFallbackMusic(audioPath,isInternal,this)
                    )

                }
                // ID3 tags come back as a TAG_ID3 object whose fields are used as they are; year
                // stays null in this branch.
                tags is BASS.TAG_ID3 -> {
                    //此次解析针对mp3 的ID3标签
                    Music(
                        title = tags.title,
                        artist = tags.artist,
                        album = tags.album,
                        duration = getDurationMs().toString(), // 来源于 bass 计算
                        path = audioPath,
                        date = null,
                        year = null,
                        isLocal = isInternal
                    )
                }
                else -> {
                    buildFallbackMusic(audioPath,isInternal,this)
                }
            }
            // The stream is freed only after every duration read, because getDurationMs queries
            // the handle.
            release()
            return music
        }else{
            val music  = buildFallbackMusic(audioPath,isInternal,this)
            release()
            return music
        }
    }


    /**
     * Frees the handle and resets it to zero, so parse must not run again without a new load.
     */
    override fun release() {
        BASS.BASS_ChannelFree(streamHandle)
        BASS.BASS_StreamFree(streamHandle)
        streamHandle = 0
    }

    /**
     * 此解析器的名称
     */
    override val name: String
        get() = TAG
}
