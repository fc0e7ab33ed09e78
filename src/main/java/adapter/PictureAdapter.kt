/*
 * Binds online picture entities to thumbnail rows, loading each cover URL with Glide and showing
 * the check mark only on entities flagged isSelected. Row taps go to the registered lambda with
 * the adapter-relative position. Binding the final row drives LoadMoreModule, whose loading and
 * end flags gate paging; the owner appends with addData and then calls loadMoreComplete or
 * loadMoreEnd to reopen or close the gate.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.mellator.dofunmusic.bean.quamedex.PictureEntity
import cn.mellator.dofunmusic.databinding.ItemPicOnlineBinding
import com.bumptech.glide.Glide

/**
 * Grid of online pictures with a single checked entry. Binding the last row asks the load-more
 * listener for the next page, once until loadMoreComplete or for good after loadMoreEnd.
 */
class PictureAdapter(var data: MutableList<PictureEntity>) : RecyclerView.Adapter<PictureAdapter.Holder>() {
    private var itemClick: ((PictureAdapter, View, Int) -> Unit)? = null
    val loadMoreModule = LoadMoreModule()

    class Holder(val binding: ItemPicOnlineBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    class LoadMoreModule {
        var isEnableLoadMore = false
        private var loading = false
        private var end = false
        private var listener: (() -> Unit)? = null

        fun setOnLoadMoreListener(listener: () -> Unit) {
            this.listener = listener
        }

        fun loadMoreComplete() {
            loading = false
        }

        fun loadMoreEnd() {
            loading = false
            end = true
        }

        internal fun onLastBound(view: View) {
            // Any one closed gate skips the request: paging not enabled, a page already requested,
            // paging ended, or no listener set.
            if (!isEnableLoadMore || loading || end || listener == null) return
            loading = true
            // Posted so the listener runs after the current bind and layout pass rather than
            // inside onBindViewHolder.
            view.post { listener?.invoke() }
        }
    }

    fun setNewData(list: List<PictureEntity>) {
        // Copies the list, so later addData calls never change the caller's list.
        data = list.toMutableList()
    }

    fun addData(list: List<PictureEntity>) {
        data.addAll(list)
    }

    fun setOnItemClickListener(listener: (PictureAdapter, View, Int) -> Unit) {
        itemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemPicOnlineBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.binding.checkbox.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        Glide.with(holder.binding.cover).load(item.url).into(holder.binding.cover)
        holder.itemView.setOnClickListener { itemClick?.invoke(this, it, holder.bindingAdapterPosition) }
        if (position == data.size - 1) loadMoreModule.onLastBound(holder.itemView)
    }

    override fun getItemCount(): Int = data.size
}
