/*
 * Binds Artist items to grid rows through MultiChoiceRecyclerAdapter, which owns the items, the
 * listener and the selection; refreshData rebinds every row through reset.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.view.View
import adapter.MultiChoiceRecyclerAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.mp3.Artist
import cn.mellator.dofunmusic.databinding.ItemRecycleGridBinding
import cn.mellator.dofunmusic.ui.misc.MultiChoice
import com.bumptech.glide.Glide
import viewholder.BaseViewHolder

/**
 * Artist grid: the first song's cover, the artist name and the song count; a tap goes to the
 * listener with the row's position.
 */
class ArtistAdapter(layoutId: Int, multiChoice: MultiChoice<Artist>, recyclerView: RecyclerView) :
    MultiChoiceRecyclerAdapter<Artist, ArtistAdapter.ArtistHolder>(layoutId, multiChoice, recyclerView) {

    /**
     * Rebinds the rows, e.g. when the page comes back into view.
     */
    fun refreshData() {
        reset()
    }

    override fun convert(holder: ArtistHolder, item: Artist?, position: Int) {
        // A null item returns before binding, leaving the recycled row's old content in place.
        if (item == null) {
            return
        }
        holder.binding.name.text = item.artist
        holder.binding.tvSongNum.text = item.data.size.toString()
        // The first song is loaded as a bitmap; with no songs the model is null and the error
        // drawable shows.
        Glide.with(holder.itemView)
            .asBitmap()
            .load(item.data.firstOrNull())
            .placeholder(R.drawable.ic_music_cover_normal)
            .error(R.drawable.ic_music_cover_normal)
            .into(holder.binding.cover)
        // The position is taken at tap time rather than at bind time, so it follows row moves.
        holder.binding.root.setOnClickListener { listener?.onItemClick(it, holder.adapterPosition) }
        // Reset on every bind, so recycled rows only show their own selection state.
        holder.binding.root.isSelected = multiChoice.isSelected(position)
    }

    class ArtistHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemRecycleGridBinding.bind(itemView)
    }
}
