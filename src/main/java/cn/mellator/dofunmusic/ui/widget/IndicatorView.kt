/*
 * Draws page indicator dots. Callers set the count and the selected index, each setter triggers a
 * redraw, and onDraw lays the dots out from those two values.
 */
package cn.mellator.dofunmusic.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import drawable.ThemeColors

/**
 * A row of page dots, centred; the selected one is drawn in the theme colour, the others faded.
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3 * resources.displayMetrics.density
    private val gap = 8 * resources.displayMetrics.density
    private var itemCount = 0
    private var selected = 0

    fun setIndicatorItemCount(count: Int) {
        itemCount = count
        invalidate()
    }

    fun setCurrentSelectedPosition(position: Int) {
        selected = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = radius * 2 + gap
        // The row is itemCount dots plus the gaps between them. At density 1, three dots span
        // 3*14-8 = 34 px, so in a 100 px view the first centre is at 33+3 = 36.
        var x = (width - (itemCount * step - gap)) / 2 + radius
        val color = ThemeColors.getThemeColor()
        for (i in 0 until itemCount) {
            paint.color = color
            paint.alpha = if (i == selected) 255 else 77
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
