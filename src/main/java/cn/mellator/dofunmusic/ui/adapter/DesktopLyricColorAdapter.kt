/*
 * Holds only a view holder for the floating lyric color item, which binds that layout to the given
 * view.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.view.View
import cn.mellator.dofunmusic.databinding.ItemFloatLrcColorBinding
import viewholder.BaseViewHolder

class DesktopLyricColorAdapter {
    class FloatColorHolder constructor(view: View) : BaseViewHolder(view) {
        val binding = ItemFloatLrcColorBinding.bind(view)
    }

}
