/*
 * Draws a circular seek bar: a faint full ring, a progress arc swept clockwise from 12 o'clock,
 * and a filled thumb at the arc's end. Progress is kept in its own field rather than the
 * superclass's, and getProgress, setProgress and setMax read and write that field. onSizeChanged
 * derives the center, radius and arc bounds that onDraw and touch handling rely on, so nothing
 * sensible is drawn before the first size pass. Touches on or outside the ring set progress from
 * the touch angle and report it to the listener with fromUser set.
 */
package cn.mellator.dofunmusic.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AbsSeekBar
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.util.ScreenUtil
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import drawable.ThemeColors

class CircleSeekBar constructor(
    context: Context,
    attributeSet: AttributeSet?,
    styleRes: Int
): AbsSeekBar(context, attributeSet, styleRes) {

    /**
     * Separate from SeekBar's own listener type; only touch-driven changes call it, never
     * setProgress.
     */
    interface OnProgressChangeListener {
        fun onProgressChanged(seekBar: CircleSeekBar?, progress : Int, fromUser : Boolean)
    }

    private var changeListener : OnProgressChangeListener? = null
    var onSeekBarChangeListener : OnProgressChangeListener?
        get() = changeListener
        set(value) {
            changeListener = value
        }

    /**
     * Upper bound of progress; read from the seek_max attribute (600 when absent) and replaced by
     * setMax.
     */
    private var maxProgress = 0;

    private var strokeWidth = 0f
    private var thumbRadius = 0f

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    private var currentProgress = 0

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var centerX = 0
    private var centerY = 0
    private var radius = 0
    private var arcRect = RectF()
    private var isDragging = false  // 是否正在拖动


    /**
     * Sweep angle in degrees for onDraw; for example, 150 of 600 gives 90.
     */
    private val deg: Double
        get() = currentProgress * 360.0 / maxProgress

    private val rad: Double
        get() = currentProgress * Math.PI * 2 / maxProgress

    /**
     * Accepts any point at least radius − thumbRadius from the center, so points beyond the ring
     * and in the view's corners also count.
     */
    private fun isInsideTrack(x: Float, y: Float): Boolean {
        val dx = x - centerX
        val dy = y - centerY
        val distance = sqrt(dx.toDouble() * dx + dy.toDouble() * dy)
        return distance >= radius.toFloat() - thumbRadius
    }

    /**
     * atan2 measures from 3 o'clock with y growing downward; shifting by π/2 (or 2.5π below −π/2)
     * turns 12 o'clock into 0 and runs clockwise. With max 600: 3 o'clock gives π/2, then 150; 9
     * o'clock gives 1.5π, then 450; the upper-left diagonal, −3π/4, becomes 1.75π, then 525.
     */
    private fun updateProgressFromTouch(x: Float, y: Float) {
        // 计算从12点方向开始的角度
        var angle = atan2((y - centerY).toDouble(), (x - centerX).toDouble())
        // 将12点方向设为0度
        angle = if (angle < -Math.PI / 2) {
            angle + 2.5 * Math.PI  // 调整角度范围到[0, 2π]
        } else {
            angle + Math.PI / 2
        }
        // Sets the field directly, bypassing setProgress's clamping and redraw, so callers must
        // invalidate.
        currentProgress = (angle / (2 * Math.PI) * maxProgress).toInt()
        changeListener?.onProgressChanged(this, currentProgress, true)
    }

    override fun getProgress(): Int {
        return currentProgress
    }

    init {
        val arr = context.obtainStyledAttributes(attributeSet, R.styleable.CircleSeekBar)
        // Attributes are read by their index in R.styleable.CircleSeekBar (max, thumb radius,
        // stroke width). The defaults are 600, 10dp and 4dp.
        maxProgress = arr.getInteger(R.styleable.CircleSeekBar_seek_max, 600)
        strokeWidth = arr.getDimension(R.styleable.CircleSeekBar_seek_track_width, ScreenUtil.dp2px(context, 4f).toFloat())
        thumbRadius = arr.getDimension(R.styleable.CircleSeekBar_seek_thumb_radius, ScreenUtil.dp2px(context, 10f).toFloat())
        arr.recycle()


        // 进度条背景
        trackPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@CircleSeekBar.strokeWidth
            color = ThemeColors.getThemeColor()
            // Alpha 61 of 255 keeps the background ring faint against the opaque progress arc in
            // the same color.
            alpha = 61
        }

        // 已播放部分
        progressPaint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@CircleSeekBar.strokeWidth
            color = ThemeColors.getThemeColor()
        }

        // 小球
        thumbPaint.apply {
            style = Paint.Style.FILL
            color = ThemeColors.getThemeColor()
        }
    }

    /**
     * Only stores the value; the current progress is neither clamped nor redrawn here.
     */
    override fun setMax(max : Int) {
        this.maxProgress = max
    }

    /**
     * Clamps to [0, maxProgress] and redraws; an unchanged value returns early without a redraw,
     * and the listener is never notified.
     */
    override fun setProgress(progress: Int) {
        // 检查进度是否有变化
        if (progress == this.currentProgress) {
            return  // 如果进度没有变化，直接返回
        }
        this.currentProgress = progress
        // 确保进度在合法范围内
        if (progress > maxProgress) {
            this.currentProgress = maxProgress
        } else if (progress < 0) {
            this.currentProgress = 0
        }
        // 重绘视图以更新进度条
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        // 绘制进度条背景（圆环）
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            radius.toFloat(),
            trackPaint
        )

        // 绘制进度
        val sweepAngle = deg.toFloat()
        // Starting at −90° puts zero progress at 12 o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(
            arcRect,
            -90f,  // 从12点钟方向开始
            sweepAngle,
            false,
            progressPaint
        )

        // 计算并绘制圆点
        val dotX = centerX + radius * sin(rad)
        // sin for x and −cos for y put angle 0 at the top and move clockwise because screen y
        // grows downward; 150 of 600 gives π/2, so the thumb sits at (centerX + radius, centerY).
        val dotY = centerY + radius * -cos(rad)
        canvas.drawCircle(dotX.toFloat(), dotY.toFloat(), thumbRadius, thumbPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerX = width / 2
        centerY = height / 2
        // Subtracting thumbRadius keeps the thumb inside the view; a 400 by 300 view with a 30 px
        // thumb radius gives min(170, 120) = 120.
        radius = min(width / 2 - thumbRadius, height / 2 - thumbRadius).toInt()

        arcRect = RectF(
            (centerX - radius).toFloat(),
            (centerY - radius).toFloat(),
            (centerX + radius).toFloat(),
            (centerY + radius).toFloat()
        )

        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A non-clickable or disabled view gives up the whole gesture.
        if (!isEnabled || !isClickable) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isInsideTrack(event.x, event.y)) {
                    isDragging = true
                    updateProgressFromTouch(event.x, event.y)
                    invalidate()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging && isInsideTrack(event.x, event.y)) {
                    updateProgressFromTouch(event.x, event.y)
                    invalidate()
                    return true
                }
            }
            // Only ACTION_UP clears isDragging.
            MotionEvent.ACTION_UP -> {
                isDragging = false
                return true
            }
        }
        // Every other event, including a down outside the ring, is still consumed; isDragging
        // stays false then, so later moves are ignored.
        return true
    }
}
