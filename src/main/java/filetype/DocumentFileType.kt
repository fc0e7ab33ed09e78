/*
 * Recognizes text and word-processor documents by extension, shown with the generic unknown-file
 * icon.
 */
package filetype

import me.rosuh.filepicker.R

class DocumentFileType : FileType {
    override val iconRes: Int
        get() = R.drawable.ic_unknown_file_picker

    override fun isFileOfType(fileName: String): Boolean {
        if (!fileName.contains(".")) return false
        // A trailing dot, as in "notes.", yields an empty extension and no match.
        when (fileName.substring(fileName.lastIndexOf(".") + 1)) {
            "doc", "docx", "log", "msg", "odt", "pages", "rtf", "tex", "txt", "wpd", "wps" -> return true
        }
        return false
    }
}
