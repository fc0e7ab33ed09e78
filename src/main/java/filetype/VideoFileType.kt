/*
 * Recognizes video and container formats by extension and gives them the video icon.
 */
package filetype

import me.rosuh.filepicker.R

class VideoFileType : FileType {
    override val iconRes: Int
        get() = R.drawable.ic_video_file_picker

    override fun isFileOfType(fileName: String): Boolean {
        if (!fileName.contains(".")) return false
        // For example, "clip.mp4" yields "mp4" and matches, while "clip.MP4" does not because the
        // comparison is case-sensitive.
        when (fileName.substring(fileName.lastIndexOf(".") + 1)) {
            "3g2", "3gp", "3gpp", "3gpp2", "avi", "flv", "m4v", "mkv", "mp4", "mpg", "mpeg", "mov", "swf", "ts", "vob", "wmv", "webm" -> return true
        }
        return false
    }
}
