/*
 * Tracks which rows of a list are picked, keyed by adapter position, and redraws the rows it
 * changes through the attached adapter. The page asks handleClick first on every row click, and
 * canGoBack and goBack on BACK.
 */
package cn.mellator.dofunmusic.ui.misc

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

/**
 * A list page's multi-choice controller: while rows are picked, a row click toggles its pick
 * instead of opening or playing it, and BACK drops the picks. groupId names the group the rows
 * belong to (an album, artist or folder).
 */
class MultiChoice<T>(private val activity: Activity, private val type: Int) {
    private val checked = LinkedHashMap<Int, T>()
    private var adapter: RecyclerView.Adapter<*>? = null
    private var groupId = 0L

    fun attach(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
    }

    fun setGroupId(groupId: Long) {
        this.groupId = groupId
    }

    /**
     * True when multi-choice took the click (the row's pick was toggled); false lets the page
     * open or play the row.
     */
    fun handleClick(position: Int, item: T): Boolean {
        // With nothing picked a click is never taken, and the shared enabled flag turns this off
        // for every instance at once.
        if (!enabled || checked.isEmpty()) {
            return false
        }
        // remove returns null when the row was not picked, so the same click either adds the row
        // or removes it.
        if (checked.remove(position) == null) {
            checked[position] = item
        }
        adapter?.notifyItemChanged(position)
        return true
    }

    fun isSelected(position: Int): Boolean = checked.containsKey(position)

    fun canGoBack(): Boolean = checked.isNotEmpty()

    fun goBack() {
        checked.clear()
        adapter?.notifyDataSetChanged()
    }

    companion object {
        private var enabled = true

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }
}
