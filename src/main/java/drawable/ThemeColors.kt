/*
 * Resolves colour attributes against the app's manifest theme, wrapping the application context
 * anew on each call.
 */
package drawable

import android.content.Context
import android.view.ContextThemeWrapper

import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R

/**
 * Colours of the application theme (the manifest's android:theme), read from its attributes.
 */
object ThemeColors {
    // The application context itself carries the platform's default theme, not the app's.
    private val appTheme: Context
        get() = ContextThemeWrapper(App.getApp(), App.getApp().applicationInfo.theme)

    fun getAccentColor(): Int = resolveColor(appTheme, R.attr.colorAccent)

    fun getThemeColor(): Int = resolveColor(appTheme, R.attr.colorPrimary)

    fun getProgressBackgroundColor(): Int = resolveColor(appTheme, R.attr.colorControlNormal)

    /**
     * The attribute is read into a one-slot TypedArray, which is recycled at once after use. An
     * attribute the theme does not define yields getColor's default of 0.
     */
    internal fun resolveColor(context: Context, attr: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        val color = a.getColor(0, 0)
        a.recycle()
        return color
    }
}
