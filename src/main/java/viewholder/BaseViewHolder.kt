package viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The holder every list adapter builds on; BaseRecyclerAdapter creates it through its one-View
 * constructor.
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
