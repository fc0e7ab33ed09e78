package drawable

import android.content.Context
import android.graphics.drawable.Drawable

object DrawableUtils {
    /**
     * The drawable a theme attribute points at, or null when the theme leaves it unset.
     */
    fun getDrawable(context: Context, attr: Int): Drawable? {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        val drawable = a.getDrawable(0)
        a.recycle()
        return drawable
    }
}
