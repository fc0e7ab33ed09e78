/*
 * Adds the multi-choice controller and the hosting RecyclerView to BaseRecyclerAdapter as public
 * properties, and gives the base's item and listener access list-shaped names; dataList casts
 * getItems and each setter forwards unchanged to the base.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView

import cn.mellator.dofunmusic.ui.misc.MultiChoice

import listener.AdapterListener

import viewholder.BaseViewHolder

/**
 * A list adapter whose rows can be picked through the page's multi-choice controller; the rows
 * read their picked state from multiChoice and the list they sit in is recyclerView.
 */
abstract class MultiChoiceRecyclerAdapter<T, VH : BaseViewHolder>(
    layoutId: Int,
    val multiChoice: MultiChoice<T>,
    val recyclerView: RecyclerView
) : BaseRecyclerAdapter<T, VH>(layoutId) {

    /**
     * The rows shown, in order; the listener's positions index it.
     */
    @Suppress("UNCHECKED_CAST")
    val dataList: List<T>
        get() = getItems() as List<T>

    fun setAdapterListener(listener: AdapterListener?) {
        setListener(listener)
    }

    /**
     * Same call as updateData: both pass the list, null included, to replaceItems.
     */
    fun setDataList(list: List<T>?) {
        replaceItems(list)
    }

    fun updateData(list: List<T>?) {
        replaceItems(list)
    }
}
