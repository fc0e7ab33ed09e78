/*
 * Binds Song items in a sortable list to a row with the title, the album name and a center-cropped
 * cover. The theme's defaultCover drawable serves as both placeholder and error image.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.view.View
import adapter.BaseRecyclerAdapter
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.mp3.Song
import cn.mellator.dofunmusic.databinding.ItemCustomSortBinding
import drawable.DrawableUtils
import imageloader.ImageLoader
import viewholder.BaseViewHolder

class CustomSortAdapter(layoutId: Int) :
    BaseRecyclerAdapter<Song, CustomSortAdapter.CustomSortHolder>(layoutId) {
    class CustomSortHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Binds the already-inflated row view once for each holder.
         */
        val binding = ItemCustomSortBinding.bind(itemView)
    }

    override fun convert(holder: CustomSortHolder, item: Song?, position: Int) {
        // A null item returns early and leaves the holder's views as the last bind left them.
        if (item == null) {
            return
        }
        holder.binding.itemSong.text = item.title
        holder.binding.itemAlbum.text = item.album
        ImageLoader.with(holder.itemView)
            .load(item)
            .centerCrop()
            .placeholder(DrawableUtils.getDrawable(holder.itemView.context, R.attr.defaultCover))
            .error(DrawableUtils.getDrawable(holder.itemView.context, R.attr.defaultCover))
            .into(holder.binding.iv)
    }
}
