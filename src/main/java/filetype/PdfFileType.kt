/*
 * Recognizes PDF files by extension; idnn and pct names also get the PDF icon.
 */
package filetype

import me.rosuh.filepicker.R

class PdfFileType : FileType {
    override val iconRes: Int
        get() = R.drawable.ic_pdf_file_picker

    override fun isFileOfType(fileName: String): Boolean {
        if (!fileName.contains(".")) return false
        // The comparison is case-sensitive, so "Report.PDF" gets no match.
        when (fileName.substring(fileName.lastIndexOf(".") + 1)) {
            "pdf", "idnn", "pct" -> return true
        }
        return false
    }
}
