/*
 * Takes an image address from a broadcast's "img_url" extra, stores it on the builder and loads it
 * into the song picture view.
 */
package cn.mellator.dofunmusic.ui.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bumptech.glide.Glide

class SongDetailsBuilderReceiver : BroadcastReceiver() {

    /**
     * Must be assigned before the first broadcast arrives, or reading it throws.
     */
    lateinit var builder: SongDetailsBuilder
    override fun onReceive(context: Context?, intent: Intent?) {
        val imgUrl = intent?.getStringExtra("img_url")
        builder.imagePath = imgUrl
        //图片加载
        Glide.with(builder.binding.root)
            .load(imgUrl)
            .c()
            .into(builder.binding.ivSongPicture)
    }
}
