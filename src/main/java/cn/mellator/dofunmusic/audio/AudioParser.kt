/*
 * Reads an audio file's metadata by trying three parsers in a fixed order and using the first one
 * that loads the path. The parsers live as long as this object, and release frees every one of
 * them.
 */
package cn.mellator.dofunmusic.audio

import cn.mellator.dofunmusic.audio.parser.BassTaggerParser
import cn.mellator.dofunmusic.audio.parser.DefaultParser
import cn.mellator.dofunmusic.audio.parser.AudioParser as IAudioParser
import cn.mellator.dofunmusic.audio.parser.JaudioTaggerParser
import cn.mellator.dofunmusic.db.room.model.Music
import com.tencent.mars.xlog.DFLog
import java.io.File

class AudioParser {
    /**
     * linkedSetOf keeps insertion order, so DefaultParser is tried first and BassTaggerParser
     * last.
     */
    private val parsers = linkedSetOf<IAudioParser<Music>>(
        DefaultParser(),
        JaudioTaggerParser(),
        BassTaggerParser()
    )

    fun parseFile(audioFile: File, callback: ((progress: Int) -> Boolean)?): Music? {
        return parsePath(audioFile.absolutePath, callback)
    }

    /**
     * firstOrNull stops at the first load that returns true; if none does, the result is null and
     * the callback is never called, otherwise only the chosen parser gets the callback.
     */
    fun parsePath(
        audioPath: String,
        callback: ((progress: Int) -> Boolean)?
    ): Music? = parsers.firstOrNull { it.load(audioPath) }?.let {
        DFLog.d(TAG, "found available parser:%s", it.name)
        it.parse(audioPath, callback)
    }

    fun release() {
        parsers.forEach {
            it.release()
        }
    }

    companion object {
        private const val TAG = "AudioParser"
    }
}
