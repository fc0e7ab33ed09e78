/*
 * Looks up child views by id and caches them in a SparseArray stored in the row view's tag, then
 * sets a TextView's text or its end drawable through that cache. Each bind call returns the shared
 * instance so calls can be chained.
 */
package cn.mellator.dofunmusic.ui.widget

import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.TextView

class  FolderScanViewHolder{

    fun <T : View> findCachedView(convertView: View, viewId: Int): T? {
        // The tag must be empty or hold this SparseArray, or the cast fails.
        var holder = convertView.tag as SparseArray<View>?
        if (null == holder) {
            holder = SparseArray()
            convertView.tag = holder
        }
        var view = holder.get(viewId)
        // Ids missing from the layout are stored as null, so each call looks them up again, and
        // the bind methods' !! throws on them.
        if (view == null) {
            view = convertView.findViewById(viewId)
            holder.put(viewId, view)
        }
        return view as T?
    }

    fun bindDrawable(convertView : View, viewId: Int, drawable: Drawable?) : FolderScanViewHolder? {
        findCachedView<TextView>(convertView, viewId)!!.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null)
        return this
    }

    fun bindText(convertView : View, viewId: Int, text: String?) : FolderScanViewHolder? {
        findCachedView<TextView>(convertView, viewId)!!.setText(text)
        return this
    }

    companion object {

        /**
         * LazyThreadSafetyMode.NONE means creation is not synchronized, so first access should
         * come from a single thread.
         */
        val instance: FolderScanViewHolder by lazy (LazyThreadSafetyMode.NONE) { FolderScanViewHolder() }
    }
}
