/*
 * Shows Music items as rounded cover tiles in a multi-select list. onCreateViewHolder inflates
 * item_img into a SongCoverHolder, and convert loads the song's cover into it through ImageLoader.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.MultiChoiceRecyclerAdapter
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.ItemImgBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.ui.misc.MultiChoice
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tencent.mars.xlog.DFLog
import drawable.DrawableUtils
import imageloader.ImageLoader
import viewholder.BaseViewHolder

class MusicCoverAdapter(
    layoutId: Int,
    multiChoice: MultiChoice<Music>,
    recyclerView: RecyclerView
) : MultiChoiceRecyclerAdapter<Music, BaseViewHolder>(layoutId, multiChoice, recyclerView) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every view type gets item_img; the layoutId passed to the base class is not used here.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_img, parent, false
        )
        return SongCoverHolder(view)
    }

    override fun convert(holder: BaseViewHolder, item: Music?, position: Int) {
        DFLog.d("MusicCoverAdapter","MusicCoverAdapter - convert")
        // Any other holder type, or a null item, is skipped and leaves the view unchanged.
        if (holder !is SongCoverHolder || item == null) {
            return
        }
        // The corner radius comes from the albumthumb_radius dimension in pixels, wrapped in
        // RoundedCorners and passed through RequestOptions.m0().j0. The theme's defaultCover
        // serves as both placeholder and error image.
        ImageLoader.with(holder.itemView)
            .asBitmap()
            .load(item)
            .placeholder(DrawableUtils.getDrawable(holder.itemView.context, R.attr.defaultCover))
            .error(DrawableUtils.getDrawable(holder.itemView.context, R.attr.defaultCover))
            .apply(RequestOptions.m0().j0(RoundedCorners(App.getApp().resources.getDimensionPixelSize(R.dimen.albumthumb_radius))))
            .into(holder.binding.coverImage)
    }

    class SongCoverHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemImgBinding.bind(itemView)
    }
}
