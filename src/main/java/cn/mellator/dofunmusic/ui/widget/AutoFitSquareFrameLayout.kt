/*
 * Measures itself as a square whose side is the smaller of the offered width and height, and when
 * the offered height is more than 1.2 times the width it also centers itself vertically in its
 * RelativeLayout parent.
 */
package cn.mellator.dofunmusic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.FrameLayout
import android.widget.RelativeLayout
import kotlin.math.min

/**
 * 自动检测，并设置合适的大小且设置为正方形
 */
class AutoFitSquareFrameLayout : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = getSize(widthMeasureSpec)
        val heightSize = getSize(heightMeasureSpec)
        val size = min(widthSize, heightSize)
        val newWidthSpec = makeMeasureSpec(size, EXACTLY)
        super.onMeasure(newWidthSpec, newWidthSpec)
        // Example: offered 1080 by 1920 gives a 1080 square, and 1920/1080 ≈ 1.78 > 1.2, so the
        // rule applies; the parent must supply RelativeLayout.LayoutParams or the cast throws.
        if (heightSize * 1.0f / widthSize > 1.2F) {
            val params = this.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            params.topMargin = 0
            params.bottomMargin = 0
        }
    }
}
