package cn.mellator.dofunmusic.lyric

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import cn.mellator.dofunmusic.lyric.bean.LyricRow
import cn.mellator.dofunmusic.lyric.bean.indexAt

/**
 * Shows the lyric rows with the row at the playing position highlighted and centred; with no rows it shows [text].
 * [offset] (ms) is added to the position, so a positive offset shows the lines earlier.
 */
class LrcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface LrcClickListenerApi {
        fun onLrcClick()
    }

    interface SeekToListenerApi

    private var rows: List<LyricRow> = emptyList()
    private var current = -1
    private var highLightColor = Color.WHITE
    private var clickListener: LrcClickListenerApi? = null
    private var seekToListener: SeekToListenerApi? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }

    var offset = 0

    var text: String = ""
        set(value) {
            field = value
            invalidate()
        }

    fun setLrcRows(rows: List<LyricRow>?) {
        this.rows = rows ?: emptyList()
        current = -1
        invalidate()
    }

    /**
     * Moves the highlight to the row at [progress] (ms).
     */
    fun seekTo(progress: Int, smooth: Boolean, fromUser: Boolean) {
        val index = rows.indexAt(progress + offset)
        if (index != current) {
            current = index
            invalidate()
        }
    }

    fun setHighLightColor(color: Int) {
        highLightColor = color
        invalidate()
    }

    fun setOnLrcClickListener(listener: LrcClickListenerApi?) {
        clickListener = listener
    }

    fun setOnSeekToListener(listener: SeekToListenerApi?) {
        seekToListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val centerY = height / 2f
        if (rows.isEmpty()) {
            paint.color = highLightColor
            canvas.drawText(text, centerX, centerY, paint)
            return
        }
        val lineHeight = paint.textSize * 1.8f
        val middle = current.coerceAtLeast(0)
        rows.forEachIndexed { index, row ->
            val y = centerY + (index - middle) * lineHeight
            if (y < -lineHeight || y > height + lineHeight) return@forEachIndexed
            paint.color = if (index == current) highLightColor else Color.GRAY
            canvas.drawText(row.content, centerX, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        clickListener?.onLrcClick()
        return true
    }
}
