/*
 * Reads the tags and duration of one file through Android's MediaMetadataRetriever and turns them
 * into Music. load points the single retriever at a path, and parse reads from whatever was loaded
 * last. release frees the retriever itself, and parse never releases, so the caller must.
 */
package cn.mellator.dofunmusic.audio.parser

import android.media.MediaMetadataRetriever
import android.os.Environment
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.db.room.model.Music
import com.quamedex.bases.utils.App
import com.tencent.mars.xlog.DFLog
import util.getTitleFromPath

/**
 * 原生解析
 */
class DefaultParser : AudioParser<Music> {
    private val retriever = MediaMetadataRetriever()

    private val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath

    companion object {
        private const val TAG = "DefaultParser"
    }

    override fun load(audioPath: String): Boolean {
        return runCatching {
            retriever.setDataSource(audioPath)

            true
        }.getOrElse {
            DFLog.w("DefaultParser", "unable use sys retriever to parsed,err=%s", it.message)
            false
        }

    }

    override fun parse(audioPath: String,accept: ((Int) -> Boolean)?): Music? {
        // A missing duration counts as 0 ms, so the accept filter still decides on it.
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?:0
        //判断是否需要处理这首歌
        if (accept!= null && !accept(duration)){
            return null
        }
        val title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)//标题
        // A missing artist or album falls back to a string resource, and a missing title falls
        // back to the file name below, while date and year may stay null.
        val artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: App.context.getString(R.string.unknown_singer) //艺术家
        val album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM) ?: App.context.getString(R.string.unknown_album) //专辑名
        val date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
        val year = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR)
        val isInternal = (audioPath.startsWith(externalStoragePath))

        return Music(
            title = title ?: audioPath.getTitleFromPath(),
            artist = artist,
            album = album,
            duration = duration.toString(),
            path = audioPath,
            date = date,
            year = year,
            isLocal = isInternal)
    }

    /**
     * Releases the retriever created with this instance, not a per-file resource.
     */
    override fun release() {
        retriever.release()
    }

    override val name: String
        get() = TAG
}
