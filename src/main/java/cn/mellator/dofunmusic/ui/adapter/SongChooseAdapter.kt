/*
 * Lists Song rows with a checkbox each and keeps the ids of checked songs in checkedIds, which
 * outlives view recycling. bindItem restores each checkbox from that list. Tapping the row or
 * toggling the box both reach onCheckChanged, which updates the list and tells checkListener
 * whether any song is checked. getCheckedIds returns the live list itself.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.view.View
import android.widget.CompoundButton
import adapter.BaseRecyclerAdapter
import callback.OnCheckedListener
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.mp3.Song
import cn.mellator.dofunmusic.databinding.ItemSongChooseBinding
import com.bumptech.glide.Glide
import drawable.ThemeColors
import theme.ThemeUtil
import theme.TintHelper
import viewholder.BaseViewHolder

class SongChooseAdapter(layoutId: Int, private val checkListener: OnCheckedListener) :
    BaseRecyclerAdapter<Song, SongChooseAdapter.SongChooseHolder>(layoutId) {
    /**
     * Ids of checked songs. No id appears twice, because onCheckChanged adds an id only when it is
     * absent.
     */
    private val checkedIds: ArrayList<Long> = ArrayList<Long>()
    class SongChooseHolder : BaseViewHolder {
        val binding:ItemSongChooseBinding
        constructor(itemView: View) : super(itemView) {
            binding=ItemSongChooseBinding.bind(itemView)
        }
    }

    private fun onRowClick(holder: SongChooseHolder, v: View?) {
        // Toggling the box fires its change listener, which updates checkedIds and notifies first.
        // The call below then reports the same state again.
        holder.binding.checkbox.setChecked(!holder.binding.checkbox.isChecked)
        checkListener.onChecked(checkedIds.size > 0)
    }

    private fun onCheckChanged(id: Long, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked && !checkedIds.contains(id)) checkedIds.add(id) //如果被选中并且id未添加进列表，那么添加进列表
        else if (!isChecked) checkedIds.remove(id) //如果未被选中，则从列表中移除
        checkListener.onChecked(checkedIds.size > 0)

    }

    override fun bindItem(holder: SongChooseHolder, bean: Song?, i: Int) {
        if(bean == null) return
        holder.binding.itemSong.text = bean.showName
        holder.binding.itemArtist.text = bean.artist
        Glide.with(holder.itemView)
            .load(bean)
            .placeholder(ThemeUtil.resolveAttr(holder.itemView.context, R.attr.colorAccent))
            .error(ThemeUtil.resolveAttr(holder.itemView.context, R.attr.colorAccent))
            .centerCrop()
            .into(holder.binding.iv)

        holder.binding.root.setOnClickListener { v: View? ->
            onRowClick(
                holder,
                v
            )
        }

        val id: Long = bean.id
        TintHelper.setTint(holder.binding.checkbox, ThemeColors.getAccentColor(), !ThemeColors.isLightTheme())
        // The listener is removed before the state is restored. Otherwise setChecked on a recycled
        // holder would run the previous row's listener and add or remove that row's id.
        holder.binding.checkbox.setOnCheckedChangeListener(null)
        holder.binding.checkbox.setChecked(checkedIds.contains(id))
        holder.binding.checkbox
            .setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                onCheckChanged(
                    id,
                    buttonView,
                    isChecked
                )
            }
    }

    /**
     * Callers get the adapter's own list, so changes they make to it alter which ids bindItem
     * shows as checked.
     */
    fun getCheckedIds(): ArrayList<Long> {
        return checkedIds
    }
}
