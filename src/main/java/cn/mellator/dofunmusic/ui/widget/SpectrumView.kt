/*
 * Draws the FFT bytes held in fftData as vertical lines rising from the view's middle, painted
 * with a vertical three-stop gradient. onDraw invalidates itself every frame, so the view keeps
 * redrawing while it is attached, and detaching releases the visualizer.
 */
package cn.mellator.dofunmusic.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.media.audiofx.Visualizer
import android.util.AttributeSet
import android.widget.FrameLayout

class SpectrumView : FrameLayout {
    private var visualizer: Visualizer? = null
    private var fftData: ByteArray? = null
    private var points = FloatArray(0)
    private val paint = Paint()

    fun releaseVisualizer() {
        visualizer?.release()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseVisualizer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fftData?.let { data ->
            if (points.isEmpty() || points.size < data.size * 4) {
                points = FloatArray(data.size * 4)
            }
            // Uses indices 1 to 49, so the data needs at least 50 bytes; slot 0 stays unused.
            for (i in 1 until 50) {
                if (data[i] < 0) {
                    // Negative bytes are folded to magnitudes in place, capped at 127 so −128
                    // still fits a byte.
                    data[i] = (-data[i]).coerceAtMost(127).toByte()
                }

                points[i * 4] = (width * i / 50).toFloat()
                points[i * 4 + 1] = (height / 2).toFloat()
                points[i * 4 + 2] = (width * i / 50).toFloat()
                // Example: width 500, height 400, i = 10 and data 40 give a line at x = 100 from y
                // = 200 up to y = 162.
                points[i * 4 + 3] = (height / 2 + 2 - data[i]).toFloat()
            }
        }

        val gradient = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            intArrayOf(
                Color.parseColor("#501CFFEE"),
                Color.parseColor("#50B93CFF"),
                Color.parseColor("#50FF3239")
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient
        paint.strokeWidth = 5f

        canvas.drawLines(points, paint)
        // Schedules the next frame right away.
        invalidate()
    }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // FrameLayout skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false)
    }
}
