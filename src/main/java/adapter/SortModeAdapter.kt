/*
 * Lists sort modes as (key, label) pairs and highlights the row whose key equals the stored
 * new_song_sort_order setting. A tap only reports the row's position and key to the listener; the
 * adapter neither saves the choice nor refreshes its rows.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.databinding.ItemSortModeBinding
import cn.mellator.dofunmusic.util.SettingsUtil

/**
 * 排序模式适配器
 */
class SortModeAdapter(
    private val mContext: Context,
    private val list: List<Pair<Int, String>>,
    private val listener: SortModeListener<Int>?
) : RecyclerView.Adapter<SortModeAdapter.SortModeViewHolder>() {

    class SortModeViewHolder(val binding: ItemSortModeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: SortModeViewHolder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            tvMode.text = item.second
            // The click handler captures the position and key at bind time and is replaced on each
            // rebind.
            root.setOnClickListener {
                listener?.onItemChanged(position, item.first)
            }
            //判断sp是否是当前条目
            // The setting is read on each bind, so the highlight only moves after rows are
            // rebound. An unset value counts as 0, which highlights the item whose key is 0.
            val curSortOrder = SettingsUtil.getInt(
                App.getApp(),
                "Setting",
                "new_song_sort_order",
                0
            )
            // 设置当前选中项的颜色
            if (curSortOrder == item.first) {
                // Both branches set a color because a recycled row would otherwise keep the color
                // from its previous bind.
                tvMode.setTextColor(Color.parseColor("#2085FF")) // 当前选中项的颜色
            } else {
                tvMode.setTextColor(Color.WHITE) // 默认颜色
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortModeViewHolder {
        // Inflated with mContext rather than parent.context, so rows follow mContext's theme.
        val binding = ItemSortModeBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return SortModeViewHolder(binding)
    }

    override fun getItemCount() = list.size
}
