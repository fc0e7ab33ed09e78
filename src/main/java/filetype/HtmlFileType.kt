/*
 * Recognizes web page, server script, stylesheet and JavaScript files by extension and gives all
 * of them the HTML icon.
 */
package filetype

import me.rosuh.filepicker.R

class HtmlFileType : FileType {
    override val iconRes: Int
        get() = R.drawable.ic_html_file_picker

    override fun isFileOfType(fileName: String): Boolean {
        if (!fileName.contains(".")) return false
        // For example, "app.min.js" yields "js" and matches.
        when (fileName.substring(fileName.lastIndexOf(".") + 1)) {
            "htm", "html", "xhtml", "asp", "aspx", "cer", "cfm", "csr", "dcr", "rss", "jsp", "php", "js", "css" -> return true
        }
        return false
    }
}
