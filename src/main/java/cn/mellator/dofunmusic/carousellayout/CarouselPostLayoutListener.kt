package cn.mellator.dofunmusic.carousellayout

import android.view.View
import kotlin.math.abs
import kotlin.math.min

/**
 * Called for each child after the carousel places it: the centred item keeps full size, and an
 * item one step or more away is drawn at 80%.
 */
open class CarouselPostLayoutListener {
    /**
     * offset is the item's distance from the centre in items; e.g. -0.5 is half an item before it.
     */
    open fun transformChild(child: View, offset: Float) {
        val scale = 1f - 0.2f * min(abs(offset), 1f)
        child.scaleX = scale
        child.scaleY = scale
    }
}
