/*
 * Generic RecyclerView adapter that keeps its rows in one list, inflates the same layout for every
 * row and builds each holder by reflection. Construction reads the concrete subclass's second type
 * argument and caches that class's one-View constructor. onCreateViewHolder inflates layoutId and
 * calls that constructor, and onBindViewHolder passes the holder, the item from getItem and the
 * position to the subclass's convert. replaceItems swaps the whole list and redraws, while reset
 * only redraws.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import listener.AdapterListener

import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType

import viewholder.BaseViewHolder

abstract class BaseRecyclerAdapter<Data, ViewHolder : BaseViewHolder>(private val layoutId: Int) :
    RecyclerView.Adapter<ViewHolder>() {

    private val items = ArrayList<Data?>()
    private var adapterListener: AdapterListener? = null
    private var holderConstructor: Constructor<*>? = null

    init {
        try {
            // Any failure, such as a missing constructor taking one View, is rethrown as
            // IllegalArgumentException here, so a wrong holder class fails when the adapter is
            // created, not on the first bind.
            holderConstructor = getViewHolderClass().getDeclaredConstructor(View::class.java)
            holderConstructor?.apply {
                // Lets non-public holder constructors be called.
                isAccessible = true
            }
        } catch (ex: Exception) {
            throw IllegalArgumentException(ex.toString())
        }
    }

    protected abstract fun convert(holder: ViewHolder, item: Data?, position: Int)

    // The holder class is the second type argument of the concrete subclass
    private fun getViewHolderClass(): Class<ViewHolder> {
        // Works only when the concrete class extends this adapter directly with concrete type
        // arguments; for BaseRecyclerAdapter<Song, SongHolder>, index 1 yields SongHolder, while a
        // type variable there is not a Class and throws.
        val type = javaClass.genericSuperclass as ParameterizedType
        val arguments = type.actualTypeArguments
        if (arguments != null && arguments.size > 1) {
            val argument = arguments[1]
            if (argument is Class<*>) {
                return argument as Class<ViewHolder>
            }
        }
        throw IllegalArgumentException("泛型错误")
    }

    /**
     * Returns the live list, so edits through it change the rows without any notify call.
     */
    fun getItems(): ArrayList<Data?> {
        return items
    }

    val itemList: List<Data?>
        get() = items

    /**
     * Open so subclasses can remap positions; a position outside 0 until size throws
     * IndexOutOfBoundsException.
     */
    protected open fun getItem(position: Int): Data? {
        return items[position]
    }

    val listener: AdapterListener?
        get() = adapterListener

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        convert(holder, getItem(position), position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        try {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return holderConstructor?.newInstance(view) as ViewHolder
        } catch (ex: Exception) {
            throw IllegalArgumentException(ex.toString())
        }
    }

    /**
     * Null data leaves the list empty before the full redraw.
     */
    fun replaceItems(data: List<Data?>?) {
        items.clear()
        items.apply {
            if (data != null) {
                addAll(data)
            }
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: AdapterListener?) {
        this.adapterListener = listener
    }

    /**
     * Rebinds every row, e.g. after the playing song changed.
     */
    fun reset() {
        notifyDataSetChanged()
    }

}
