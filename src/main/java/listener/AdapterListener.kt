package listener

import android.view.View

/** A list row's taps, as the adapters hand them to their page. */
interface AdapterListener {
    fun onItemClick(view: View, position: Int)

    fun onItemLongClick(view: View, position: Int)
}
