/*
 * Recognizes archive and disk-image files by extension and gives them the compressed-file icon.
 */
package filetype

import me.rosuh.filepicker.R

class CompressedFileType : FileType {
    override val iconRes: Int
        get() = R.drawable.ic_compressed_file_picker

    override fun isFileOfType(fileName: String): Boolean {
        if (!fileName.contains(".")) return false
        // Only the last segment counts, so "backup.tar.gz" yields "gz" and matches.
        when (fileName.substring(fileName.lastIndexOf(".") + 1)) {
            "7z", "arj", "rar", "zip", "tar.gz", "iso", "tgz", "tbz", "tbz2", "gz" -> return true
        }
        return false
    }
}
