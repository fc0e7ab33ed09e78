/*
 * Contract for matching a file name to a category and supplying its drawable icon.
 */
package filetype

interface FileType {
    fun isFileOfType(fileName: String): Boolean

    val iconRes: Int
}
