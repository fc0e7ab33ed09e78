/*
 * Looks up theme attributes for callers that need a resource id instead of a value.
 */
package theme

import android.content.Context
import android.util.TypedValue

object ThemeUtil {
    /**
     * The resource id a theme attribute points at (e.g. the colour resource behind colorAccent),
     * or 0 when the attribute holds a plain value.
     */
    fun resolveAttr(context: Context, attr: Int): Int {
        val value = TypedValue()
        // Passing true follows references, so the resource at the end of the chain is reported.
        context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }
}
