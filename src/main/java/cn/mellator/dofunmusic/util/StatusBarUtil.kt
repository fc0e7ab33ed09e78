package cn.mellator.dofunmusic.util

import android.app.Activity

object StatusBarUtil {
    /**
     * The framework's status_bar_height dimension in pixels, or 0 when the platform has none.
     */
    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) activity.resources.getDimensionPixelSize(resId) else 0
    }
}
