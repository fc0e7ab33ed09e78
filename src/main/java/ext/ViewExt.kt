/*
 * True only for VISIBLE; both INVISIBLE and GONE count as not visible.
 */
package ext

import android.view.View

fun View.isVisible(): Boolean = visibility == View.VISIBLE
