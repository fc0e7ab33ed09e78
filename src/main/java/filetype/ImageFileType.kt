/*
 * Recognizes raster image and image-editor files by extension and assigns the image icon.
 */
package filetype

import me.rosuh.filepicker.R

class ImageFileType : FileType {
    override val iconRes: Int
        get() = R.drawable.ic_image_file_picker

    override fun isFileOfType(fileName: String): Boolean {
        if (!fileName.contains(".")) return false
        // Only the text after the final dot counts: "photo.jpg.bak" yields "bak" and fails.
        when (fileName.substring(fileName.lastIndexOf(".") + 1)) {
            "jpg", "jpeg", "png", "gif", "tiff", "tif", "bmp", "tga", "psd", "dds", "thm", "yuv", "pspimage" -> return true
        }
        return false
    }
}
