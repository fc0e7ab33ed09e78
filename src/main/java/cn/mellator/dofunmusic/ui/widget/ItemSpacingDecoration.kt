package cn.mellator.dofunmusic.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] that adds spacing to every item.
 * @param space spacing below each item
 * @param leftSpace spacing to the left of each item
 */

class ItemSpacingDecoration(private val space: Int, private val leftSpace: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * Every item gets bottom and left offsets in pixels, including the last item. Top and right
     * stay zero.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.bottom = space
        outRect.left = leftSpace
    }
}
