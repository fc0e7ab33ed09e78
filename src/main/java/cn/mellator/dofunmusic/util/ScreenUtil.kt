/*
 * Converts density-independent sizes to pixels.
 */
package cn.mellator.dofunmusic.util

import android.content.Context

object ScreenUtil {
    /**
     * dp to whole pixels at the context's density, rounded; e.g. 100dp at density 1.5 gives 150.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds the result; e.g. 10.3dp at 1.5 gives 15.95, which
        // becomes 15.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
