/*
 * Holds only a view holder for the lyric priority item, which binds that layout to the given view.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.view.View
import cn.mellator.dofunmusic.databinding.ItemLyricPriorityBinding
import viewholder.BaseViewHolder

class LyricPriorityAdapter {
    class LyricPriorityHolder constructor(val view: View) : BaseViewHolder(view) {
        val binding = ItemLyricPriorityBinding.bind(view)
    }
}
