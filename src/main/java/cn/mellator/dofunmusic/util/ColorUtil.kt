/*
 * Colour arithmetic on packed ARGB ints.
 */
package cn.mellator.dofunmusic.util

import android.graphics.Color
import kotlin.math.roundToInt

object ColorUtil {
    /**
     * Scales the colour's own alpha by factor; e.g. opaque red with 0.5f gives alpha 128.
     */
    @JvmStatic
    fun adjustAlpha(color: Int, factor: Float): Int {
        // The factor is relative: a colour already at alpha 128 with 0.5f ends at 64.
        val alpha = (Color.alpha(color) * factor).roundToInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
