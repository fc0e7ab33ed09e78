package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row holder of the list adapters (adapter.BaseRecyclerAdapter names it holder.BaseViewHolder).
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
