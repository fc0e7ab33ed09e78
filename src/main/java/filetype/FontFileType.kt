/*
 * Recognizes font files by extension; they share the generic unknown-file icon.
 */
package filetype

import me.rosuh.filepicker.R

class FontFileType : FileType {
    override val iconRes: Int
        get() = R.drawable.ic_unknown_file_picker

    override fun isFileOfType(fileName: String): Boolean {
        if (!fileName.contains(".")) return false
        // Matching is exact and case-sensitive, so "Arial.TTF" is not treated as a font.
        when (fileName.substring(fileName.lastIndexOf(".") + 1)) {
            "fnt", "fon", "otf", "ttf" -> return true
        }
        return false
    }
}
