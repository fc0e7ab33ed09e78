/*
 * Receives image picker results for the song details view: a successful pick shows the first
 * image, records its path and reveals the delete control, while a failure is only logged.
 */
package cn.mellator.dofunmusic.ui.dialog

import android.view.View
import com.bumptech.glide.Glide
import com.tencent.mars.xlog.DFLog
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.PickerError
import f5.h_2

class SongDetailsImagePickCallback(private val builder: SongDetailsBuilder) : h_2 {
    override fun onImagePickComplete(items: ArrayList<ImageItem>) {
        val path = items.firstOrNull()?.path
        // An empty result or a null path changes nothing.
        if (path != null) {
            Glide.with(builder.binding.root)
                .load(path)
                .c()
                .into(builder.binding.ivSongPicture)
            builder.imagePath = path
            builder.binding.tvDelete.visibility = View.VISIBLE
        }
    }

    override fun onPickFailed(error: PickerError?) {
        DFLog.d("SongDetailsDialog", "失败：" + error?.message)
    }

}
