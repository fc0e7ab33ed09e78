package cn.mellator.dofunmusic.carousellayout

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Lays items out in one row (or column) with the current item centred and up to maxVisibleItems
 * neighbours on each side. When scrolling stops, the nearest item glides to the centre and the
 * item-changed listener hears its position. A circular carousel wraps past its last item to the
 * first.
 */
class CarouselLayoutManager(val orientation: Int, private val circular: Boolean) :
    RecyclerView.LayoutManager() {
    var maxVisibleItems = 2

    private var postLayoutListener: CarouselPostLayoutListener? = null
    private var itemChangedListener: ((Int) -> Unit)? = null
    private var recyclerView: RecyclerView? = null

    /** Distance scrolled from item 0 at the centre, in pixels. */
    private var scrollOffset = 0
    private var itemSize = 0
    private var pendingPosition = RecyclerView.NO_POSITION
    private var currentPosition = RecyclerView.NO_POSITION

    private val horizontal get() = orientation == RecyclerView.HORIZONTAL

    fun setPostLayoutListener(listener: CarouselPostLayoutListener) {
        postLayoutListener = listener
    }

    fun setOnItemChangedListener(listener: (Int) -> Unit) {
        itemChangedListener = listener
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // The first item's decorated size is the step between two neighbours.
        detachAndScrapAttachedViews(recycler)
        val probe = recycler.getViewForPosition(0)
        addView(probe)
        measureChildWithMargins(probe, 0, 0)
        itemSize = if (horizontal) getDecoratedMeasuredWidth(probe) else getDecoratedMeasuredHeight(probe)
        detachAndScrapView(probe, recycler)
        if (itemSize == 0) return
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * itemSize
            pendingPosition = RecyclerView.NO_POSITION
        }
        if (!circular) scrollOffset = scrollOffset.coerceIn(0, (state.itemCount - 1) * itemSize)
        fill(recycler, state.itemCount)
    }

    private fun fill(recycler: RecyclerView.Recycler, count: Int) {
        detachAndScrapAttachedViews(recycler)
        val center = scrollOffset.toFloat() / itemSize
        // Farthest items are added first, so the centred one is drawn on top.
        val slots = (floor(center).toInt() - maxVisibleItems..ceil(center).toInt() + maxVisibleItems)
            .sortedByDescending { abs(it - center) }
        for (slot in slots) {
            val position = if (circular) Math.floorMod(slot, count) else slot
            if (position !in 0 until count) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            val shift = ((slot - center) * itemSize).roundToInt()
            val left = (width - w) / 2 + if (horizontal) shift else 0
            val top = (height - h) / 2 + if (horizontal) 0 else shift
            layoutDecoratedWithMargins(view, left, top, left + w, top + h)
            postLayoutListener?.transformChild(view, slot - center)
        }
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
        val centred = center.roundToInt().let { if (circular) Math.floorMod(it, count) else it }
        if (centred != currentPosition) {
            currentPosition = centred
            itemChangedListener?.invoke(centred)
        }
    }

    override fun canScrollHorizontally(): Boolean = horizontal

    override fun canScrollVertically(): Boolean = !horizontal

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollBy(dx, recycler, state)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollBy(dy, recycler, state)

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (state.itemCount == 0 || itemSize == 0) return 0
        var target = scrollOffset + delta
        if (!circular) target = target.coerceIn(0, (state.itemCount - 1) * itemSize)
        val consumed = target - scrollOffset
        scrollOffset = target
        fill(recycler, state.itemCount)
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && itemSize > 0) {
            val snap = (scrollOffset.toFloat() / itemSize).roundToInt() * itemSize - scrollOffset
            if (snap != 0) smoothScrollBy(snap)
        }
    }

    override fun scrollToPosition(position: Int) {
        pendingPosition = position
        requestLayout()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        smoothScrollBy(position * itemSize - scrollOffset)
    }

    private fun smoothScrollBy(distance: Int) {
        if (horizontal) recyclerView?.smoothScrollBy(distance, 0) else recyclerView?.smoothScrollBy(0, distance)
    }
}
