package theme

import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat

object TintHelper {
    /**
     * A check box or switch button gets color when checked and the light or dark theme's grey
     * otherwise; an image view's image is tinted with color.
     */
    fun setTint(view: View, color: Int, isDark: Boolean) {
        if (view is CompoundButton) {
            val unchecked = if (isDark) 0xB3FFFFFF.toInt() else 0x8A000000.toInt()
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            CompoundButtonCompat.setButtonTintList(view, ColorStateList(states, intArrayOf(color, unchecked)))
        } else if (view is ImageView) {
            ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
        }
    }
}
