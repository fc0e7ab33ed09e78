/*
 * Binds Album items to grid rows. MultiChoiceRecyclerAdapter holds the items, the listener and the
 * selection state. setData replaces the items, and release detaches the listener.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.view.View
import adapter.MultiChoiceRecyclerAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.mp3.Album
import cn.mellator.dofunmusic.databinding.ItemRecycleGridBinding
import cn.mellator.dofunmusic.ui.misc.MultiChoice
import com.bumptech.glide.Glide
import viewholder.BaseViewHolder

/**
 * Album grid: the first song's cover, the album name and its song count; a tap goes to the
 * listener with the row's position.
 */
class AlbumAdapter(layoutId: Int, multiChoice: MultiChoice<Album>, recyclerView: RecyclerView) :
    MultiChoiceRecyclerAdapter<Album, AlbumAdapter.AlbumHolder>(layoutId, multiChoice, recyclerView) {

    fun setData(list: List<Album>?) {
        replaceItems(list)
    }

    /**
     * The page's view is gone: its listener is no longer called.
     */
    fun release() {
        setListener(null)
    }

    override fun convert(holder: AlbumHolder, item: Album?, position: Int) {
        // A null item returns before binding, so the row keeps whatever a recycled view last
        // showed.
        if (item == null) {
            return
        }
        holder.binding.name.text = item.album
        holder.binding.tvSongNum.text = item.data.size.toString()
        // Glide follows the item view's lifecycle and loads the first song as a bitmap; an album
        // with no songs loads null and shows the error drawable.
        Glide.with(holder.itemView)
            .asBitmap()
            .load(item.data.firstOrNull())
            .placeholder(R.drawable.ic_music_cover_normal)
            .error(R.drawable.ic_music_cover_normal)
            .into(holder.binding.cover)
        // adapterPosition is read when the tap happens, so it is still right after rows move; with
        // no listener the tap does nothing.
        holder.binding.root.setOnClickListener { listener?.onItemClick(it, holder.adapterPosition) }
        // Selection is set on every bind, so a recycled row does not keep another row's highlight.
        holder.binding.root.isSelected = multiChoice.isSelected(position)
    }

    class AlbumHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemRecycleGridBinding.bind(itemView)
    }
}
