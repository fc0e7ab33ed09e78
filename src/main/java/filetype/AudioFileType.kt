/*
 * Recognizes audio files by extension and shows them with the music icon.
 */
package filetype

import me.rosuh.filepicker.R

class AudioFileType : FileType {
    override val iconRes: Int
        get() = R.drawable.ic_music_file_picker

    override fun isFileOfType(fileName: String): Boolean {
        if (!fileName.contains(".")) return false
        // Matching is case-sensitive: "song.mp3" matches, "SONG.MP3" does not.
        when (fileName.substring(fileName.lastIndexOf(".") + 1)) {
            "alac", "flac", "aif", "ape", "iff", "m3u", "m4a", "mid", "mp3", "mpa", "ogg", "wav", "wma" -> return true
        }
        return false
    }
}
