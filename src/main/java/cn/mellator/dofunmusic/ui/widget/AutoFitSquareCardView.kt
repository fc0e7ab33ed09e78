/*
 * Makes the card square by measuring it at one side length for both dimensions.
 */
package cn.mellator.dofunmusic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.cardview.widget.CardView
import kotlin.math.min

/**
 * A card measured as a square at the smaller side of its measure spec.
 */
class AutoFitSquareCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An unbounded height (a row of a vertical list) takes the width.
        val size = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            getSize(widthMeasureSpec)
        } else {
            // A bounded height gives the smaller side; e.g. a 300 px wide cell at most 200 px high
            // becomes 200 by 200.
            min(getSize(widthMeasureSpec), getSize(heightMeasureSpec))
        }
        // EXACTLY on both sides makes CardView and its children lay out at that square.
        val spec = makeMeasureSpec(size, EXACTLY)
        super.onMeasure(spec, spec)
    }
}
