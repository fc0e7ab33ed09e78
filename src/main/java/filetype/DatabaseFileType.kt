/*
 * Recognizes database files by extension, reusing the generic unknown-file icon.
 */
package filetype

import me.rosuh.filepicker.R

class DatabaseFileType : FileType {
    override val iconRes: Int
        get() = R.drawable.ic_unknown_file_picker

    override fun isFileOfType(fileName: String): Boolean {
        // Without this guard lastIndexOf gives -1 and the whole name, such as "sql", would be
        // compared.
        if (!fileName.contains(".")) return false
        when (fileName.substring(fileName.lastIndexOf(".") + 1)) {
            "db", "dbf", "mdb", "pdb", "sql", "accdb" -> return true
        }
        return false
    }
}
