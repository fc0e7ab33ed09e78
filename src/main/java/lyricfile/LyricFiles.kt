/*
 * Helpers that turn lyric text, a file path or raw bytes into an InputStream for the lyric parser.
 */
package lyricfile

import cache.CacheDirUtil
import cn.mellator.dofunmusic.App
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Lyric text fetched online goes through a file in the app's "lyric" cache folder before it is parsed.
 */
object LyricFiles {
    fun writeLyricToFile(text: String): File {
        val dir = CacheDirUtil.getDirectory(App.getApp(), "lyric")
        dir.mkdirs()
        // Every call writes the same file name, so each new lyric replaces the one before it.
        return File(dir, "request.lrc").apply { writeText(text) }
    }

    fun openLyricFile(path: String): InputStream = FileInputStream(path)

    /**
     * Null bytes give an empty stream instead of an error.
     */
    fun bytesToStream(bytes: ByteArray?): InputStream = ByteArrayInputStream(bytes ?: ByteArray(0))
}
