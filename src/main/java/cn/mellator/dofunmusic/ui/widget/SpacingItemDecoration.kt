/*
 * Adds the same top and bottom offsets, in pixels, to every RecyclerView item; with the default
 * top of 0, neighbouring items sit exactly bottom pixels apart.
 */
package cn.mellator.dofunmusic.ui.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets a bottom and top offset on every item.
 */
class SpacingItemDecoration(
    private val bottom: Int,
    private val top: Int = 0
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.bottom = bottom
        outRect.top = top
    }
}
