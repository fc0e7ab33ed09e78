package listener

import android.view.View

interface AdapterListener {
    fun onItemClick(view: View, position: Int)

    fun onItemLongClick(view: View, position: Int)
}
