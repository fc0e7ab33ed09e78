package drawable

import android.content.res.ColorStateList
import androidx.appcompat.widget.SwitchCompat

import cn.mellator.dofunmusic.util.ColorUtil

object SwitchHelper {
    /**
     * Tints the thumb with color and the track with half of it while checked; unchecked parts take
     * the light or dark theme's grey.
     */
    fun style(switch: SwitchCompat, color: Int, isDark: Boolean) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val thumbOff = if (isDark) 0xFFBDBDBD.toInt() else 0xFFFAFAFA.toInt()
        val trackOff = if (isDark) 0x4DFFFFFF else 0x42000000
        switch.thumbTintList = ColorStateList(states, intArrayOf(color, thumbOff))
        switch.trackTintList = ColorStateList(states, intArrayOf(ColorUtil.adjustAlpha(color, 0.5f), trackOff))
    }
}
