package cn.mellator.dofunmusic.carousellayout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts 8dp of space on both sides of each carousel item along the carousel's direction.
 */
class CarouselItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (8 * parent.resources.displayMetrics.density).toInt()
        val manager = parent.layoutManager as CarouselLayoutManager
        if (manager.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(space, 0, space, 0)
        } else {
            outRect.set(0, space, 0, space)
        }
    }
}
