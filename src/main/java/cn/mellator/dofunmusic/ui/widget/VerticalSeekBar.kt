/*
 * Presents AbsSeekBar vertically: measurement fixes the width at 50 px, onDraw rotates the canvas
 * so the superclass's horizontal track runs bottom to top, and onSizeChanged swaps width and
 * height for the superclass. Touches map the vertical position to progress, with 0 at the bottom,
 * and then go through notifyProgressChanged to move the thumb and reach the listener. D-pad keys
 * are remapped so that up and down move the rotated bar. The listener has its own interface and is
 * called for start, change and stop of a drag.
 */
package cn.mellator.dofunmusic.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.AbsSeekBar
import com.tencent.mars.xlog.DFLog

class VerticalSeekBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.seekBarStyle
) : AbsSeekBar(context, attrs, defStyle) {
    private var barHeight = 0

    private var barWidth = 0

    /**
     * Mirrors the drawable passed to setThumb; when it is null, notifyProgressChanged skips
     * repositioning.
     */
    private var thumb: Drawable? = null

    private var changeListener: OnVerticalSeekBarChangeListener? = null

    private fun requestParentDisallowIntercept() {
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Sets the thumb's position along the unrotated axis, which the rotation in onDraw shows as
     * height. Example: height 500, paddings 10 and 10, a 40 by 40 thumb and thumbOffset 20 give
     * available 500, then 500 − 80 + 10 = 430; scale 0.5 puts the thumb at 215 to 255.
     */
    private fun positionThumb(height: Int, thumb: Drawable, scale: Float, offset: Int) {
        val available = height + paddingBottom - paddingTop

        val thumbWidth = thumb.intrinsicWidth
        val thumbHeight = thumb.intrinsicHeight

        val thumbPos = (scale * (available - thumbWidth * 2 + thumbOffset / 2)).toInt()

        val top: Int
        val bottom: Int

        // Int.MIN_VALUE means the thumb keeps its current cross-axis bounds.
        if (offset == Int.MIN_VALUE) {
            top = thumb.bounds.top
            bottom = thumb.bounds.bottom
        } else {
            top = offset
            bottom = offset + thumbHeight
        }

        thumb.setBounds(thumbPos, top, thumbWidth + thumbPos, bottom)
    }

    private fun updateProgressFromEvent(event: MotionEvent) {
        val availableHeight = height - paddingBottom - paddingTop
        val y = event.y.toInt()

        val progress: Float

        // Touches below the bottom padding clamp to 0 and touches above the top padding clamp to
        // 1. Example: height 500 with paddings 10 and 10 gives 480 available, and y = 250 gives
        // (500 − 10 − 250) / 480 = 0.5, so progress is 50 when max is 100.
        progress = if (y > height - paddingBottom) {
            0f
        } else if (y < paddingTop) {
            1f
        } else {
            (height - paddingBottom - y).toFloat() / availableHeight.toFloat()
        }
        // The superclass stores the progress; the scale fraction is passed on separately to place
        // the thumb.
        setProgress((max * progress).toInt())
        DFLog.d("zsh", "scale:$progress")

        notifyProgressChanged(progress, true)
    }

    fun notifyProgressChanged(scale: Float, fromUser: Boolean) {
        thumb?.also {
            this.positionThumb(getHeight(), it, scale, Int.MIN_VALUE)
            invalidate()
        }

        changeListener?.also { it.onProgressChanged(this, getProgress(), fromUser) }
    }

    fun notifyStartTracking() {
        changeListener?.let {
            it.onStartTrackingTouch(this)
        }
    }

    fun notifyStopTracking() {
        changeListener?.let {
            it.onStopTrackingTouch(this)
        }
    }

    /**
     * Only key-down events are handled; other actions return false. The arrows are swapped so that
     * down and up act as left and right, which AbsSeekBar treats as decrease and increase, and
     * left and right become down and up. Other keys are rebuilt as plain down events, which drops
     * repeat count and meta state.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        val newEvent: KeyEvent
        newEvent = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT
            )

            KeyEvent.KEYCODE_DPAD_RIGHT -> KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DPAD_UP
            )

            KeyEvent.KEYCODE_DPAD_UP -> KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT
            )

            KeyEvent.KEYCODE_DPAD_LEFT -> KeyEvent(
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN
            )

            else -> KeyEvent(KeyEvent.ACTION_DOWN, event.keyCode)
        }

        // KeyEvent.dispatch passes the rebuilt event to this view's key callbacks, such as
        // onKeyDown.
        return newEvent.dispatch(this)
    }

    override fun onDraw(canvas: Canvas) {
        // Rotating by −90° and shifting by −barHeight maps the superclass's left-to-right drawing
        // onto the view's bottom-to-top extent.
        canvas.rotate(-90f)
        canvas.translate(-barHeight.toFloat(), 0f)
        super.onDraw(canvas)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        barHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The width is fixed at 50 px whatever the parent offers; the height is taken from the
        // spec.
        barWidth = 50
        setMeasuredDimension(barWidth, barHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Width and height are swapped so the superclass sizes its track along the view's height,
        // matching the rotation in onDraw.
        super.onSizeChanged(h, w, oldw, oldh)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        // Matches event.action rather than the masked action, so a second finger's pointer events
        // fall through and are only consumed.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                this.notifyStartTracking()
                this.updateProgressFromEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                this.updateProgressFromEvent(event)
                // Stops scrolling parents from taking over a vertical drag once it moves.
                this.requestParentDisallowIntercept()
            }

            MotionEvent.ACTION_UP -> {
                this.updateProgressFromEvent(event)
                this.notifyStopTracking()
                isPressed = false
            }

            // A cancel ends tracking without a final position update.
            MotionEvent.ACTION_CANCEL -> {
                this.notifyStopTracking()
                isPressed = false
            }
        }

        return true
    }

    fun setOnSeekBarChangeListener(listener: OnVerticalSeekBarChangeListener?) {
        this.changeListener = listener
    }

    override fun setThumb(thumb: Drawable?) {
        this.thumb = thumb
        super.setThumb(thumb)
    }

    interface OnVerticalSeekBarChangeListener {
        fun onProgressChanged(seekBar: VerticalSeekBar?, progress: Int, fromUser: Boolean)

        fun onStartTrackingTouch(seekBar: VerticalSeekBar?)

        fun onStopTrackingTouch(seekBar: VerticalSeekBar?)
    }
}
