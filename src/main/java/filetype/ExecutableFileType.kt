/*
 * Recognizes executables, scripts and installable packages by extension and gives them the
 * executable icon.
 */
package filetype

import me.rosuh.filepicker.R

class ExecutableFileType : FileType {
    override val iconRes: Int
        get() = R.drawable.ic_exec_file_picker

    override fun isFileOfType(fileName: String): Boolean {
        if (!fileName.contains(".")) return false
        // A name that is only an extension, such as ".apk", still matches because the text after
        // its dot is "apk".
        when (fileName.substring(fileName.lastIndexOf(".") + 1)) {
            "exe", "bat", "apk", "com", "app", "jar", "cgi", "wsf", "gadget" -> return true
        }
        return false
    }
}
