/*
 * Shows a list of lyric strings, one per row, each set as the text of the row's lyric view.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.view.View
import adapter.BaseRecyclerAdapter
import cn.mellator.dofunmusic.databinding.ItemLyricTextBinding
import viewholder.BaseViewHolder

class LyricTextAdapter(layoutId: Int) :
    BaseRecyclerAdapter<String, LyricTextAdapter.LyricTextHolder>(layoutId) {

    class LyricTextHolder constructor(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemLyricTextBinding.bind(itemView)
    }

    override fun convert(holder: LyricTextHolder, item: String?, position: Int) {
        // A null item sets the text to null, so a recycled row shows nothing from its previous
        // line.
        holder.binding.tvSongLyric.text = item
    }

}
