/*
 * Adds a draggable scroll thumb to a RecyclerView. thumbTop maps the scroll offset to a y position
 * and draw paints the thumb there. A touch listener claims a press on the thumb, so later move
 * events go through scrollToFraction, which maps the finger's y back to an adapter position.
 * Nothing is shown or touchable while the content fits in the view.
 */
package cn.mellator.dofunmusic.ui.widget.fastcroll_recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import drawable.ThemeColors
import kotlin.math.roundToInt

/**
 * A RecyclerView with a fast-scroll thumb on its right edge: the thumb's place follows the scroll
 * position, and dragging it jumps through the list in proportion.
 */
open class FastScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Adapters give the section label of a row (shown by scrollers that draw a bubble).
     */
    interface SectionNameProvider {
        fun getSectionName(position: Int): String
    }

    private val density = resources.displayMetrics.density
    private val thumbWidth = 4 * density
    private val thumbHeight = 48 * density
    /**
     * The touch strip is wider than the drawn thumb, so the thumb is easier to grab.
     */
    private val touchWidth = 24 * density
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ThemeColors.getAccentColor() }

    init {
        addOnItemTouchListener(object : SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val top = thumbTop()
                // Returning true on the down claims the gesture, so the RecyclerView stops
                // scrolling itself and onTouchEvent gets the moves.
                return e.action == MotionEvent.ACTION_DOWN && scrollRange() > 0 &&
                        e.x >= width - touchWidth && e.y >= top && e.y <= top + thumbHeight
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                if (e.action == MotionEvent.ACTION_MOVE) scrollToFraction(e.y)
            }
        })
    }

    private fun scrollRange(): Int = computeVerticalScrollRange() - computeVerticalScrollExtent()

    private fun thumbTop(): Float {
        val range = scrollRange()
        if (range <= 0) return 0f
        // Maps the offset into 0..height-thumbHeight; e.g. halfway through the range in a 1000 px
        // view with a 48 px thumb puts the thumb's top at 476.
        return computeVerticalScrollOffset().toFloat() / range * (height - thumbHeight)
    }

    /**
     * y is where the finger holds the thumb's centre; e.g. halfway down a list of 101 rows shows
     * row 50 at the top.
     */
    private fun scrollToFraction(y: Float) {
        val fraction = ((y - thumbHeight / 2) / (height - thumbHeight)).coerceIn(0f, 1f)
        val count = adapter?.itemCount ?: 0
        if (count == 0) return
        val position = (fraction * (count - 1)).roundToInt()
        val manager = layoutManager
        if (manager is LinearLayoutManager) {
            // A linear manager can put the row at the top; scrollToPosition only brings it into
            // view.
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            scrollToPosition(position)
        }
    }

    override fun draw(c: Canvas) {
        // Drawn after the children, so the thumb stays on top.
        super.draw(c)
        if (scrollRange() > 0) {
            val top = thumbTop()
            c.drawRoundRect(
                width - thumbWidth, top, width.toFloat(), top + thumbHeight,
                thumbWidth / 2, thumbWidth / 2, thumbPaint
            )
        }
    }
}
