package drawable

import android.content.Context

import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R

/**
 * Colours of the application theme, read from its attributes.
 */
object ThemeColors {
    fun getAccentColor(): Int = resolveColor(App.context, R.attr.colorAccent)

    fun getThemeColor(): Int = resolveColor(App.context, R.attr.colorPrimary)

    fun popupBackground(): Int = resolveColor(App.context, android.R.attr.colorBackgroundFloating)

    fun getProgressBackgroundColor(): Int = resolveColor(App.context, R.attr.colorControlNormal)

    fun isLightTheme(): Boolean {
        val a = App.context.obtainStyledAttributes(intArrayOf(R.attr.isLightTheme))
        val light = a.getBoolean(0, true)
        a.recycle()
        return light
    }

    internal fun resolveColor(context: Context, attr: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        val color = a.getColor(0, 0)
        a.recycle()
        return color
    }
}
