package drawable

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog

object DialogHelper {
    fun createBuilder(context: Context): MaterialDialog.Builder = MaterialDialog.Builder(context)

    fun getColor(context: Context, attr: Int): Int = ThemeColors.resolveColor(context, attr)
}
