/*
 * Binds Music rows in a multi-select song list to a cover, title, artist, duration and play-status
 * icon, and wires row clicks, long clicks and an overflow menu. onCreateViewHolder only creates
 * ChildHolderViewHolder, which convert casts back to reach the view binding. Companion helpers
 * forward clicks to the base adapter's listener. The overflow button builds a new PopupMenu on
 * each tap, stores it in popupMenu, and widens it by reflection before showing it.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import adapter.MultiChoiceRecyclerAdapter
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.ItemSongRecycleBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.ui.activity.base.BaseActivity
import cn.mellator.dofunmusic.ui.misc.MultiChoice
import cn.mellator.dofunmusic.ui.widget.fastcroll_recyclerview.FastScrollRecyclerView
import cn.mellator.dofunmusic.util.TimeFormatter
import com.tencent.mars.xlog.DFLog
import com.bumptech.glide.Glide
import menu.SongPopupMenuListener
import viewholder.BaseViewHolder

@SuppressLint("RestrictedApi")
class ChildHolderAdapter(
    layoutId: Int,
    private val displayMode: Int,
    title: String,
    multiChoice: MultiChoice<Music>,
    recyclerView: RecyclerView
) : MultiChoiceRecyclerAdapter<Music, BaseViewHolder>(layoutId, multiChoice, recyclerView),
    FastScrollRecyclerView.SectionNameProvider {
    class ChildHolderViewHolder(val binding: ItemSongRecycleBinding) :
        BaseViewHolder(binding.root) {
    }

    /**
     * Stays uninitialized until the first overflow tap, which is why showPopupMenu checks
     * isInitialized before using it.
     */
    private lateinit var popupMenu: PopupMenu

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every view type gets this same row layout; the layoutId given to the base class is not
        // used here.
        val binding = ItemSongRecycleBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ChildHolderViewHolder(binding)
    }

    init {
        PlayerHelper.getCurrentMusic()
    }

    override fun convert(holder: BaseViewHolder, item: Music?, position: Int) {
        val context = holder.itemView.context

        if (item == null) {
            return
        }

        // The cast holds because onCreateViewHolder creates no other holder type; any other holder
        // would throw ClassCastException here.
        holder as ChildHolderViewHolder

        // Rows with a negative id show no cover, text or play status (cleared, as the holder may
        // have shown another song), but still get click, selection and menu wiring.
        if (item.id >= 0) {
            // Display mode 1 uses the default album image, 3 the folder icon, and any other value
            // the generic cover; the chosen image serves as both placeholder and error image.
            val placeholder = when (displayMode) {
                1 -> R.mipmap.ic_album_default
                3 -> R.drawable.ic_folder_light
                else -> R.drawable.ic_music_cover_normal
            }

            Glide.with(holder.itemView)
                .asBitmap()
                .load(item)
                .placeholder(placeholder)
                .error(placeholder)
                .into(holder.binding.iv)

            // The icon shows only while playing and when the current track's path equals this
            // row's path; a null current track leaves it hidden.
            if (PlayerHelper.isPlaying()) {
                val music = PlayerHelper.getCurrentMusic()
                if (music?.path == item.path) {
                    holder.binding.ivPlayStatus.visibility = View.VISIBLE
                } else {
                    holder.binding.ivPlayStatus.visibility = View.GONE

                }
            } else {
                holder.binding.ivPlayStatus.visibility = View.GONE
            }

            holder.binding.songTitle.text = item.title
            holder.binding.songOther.text = item.artist
            holder.binding.songTime.text = TimeFormatter.formatTime(item.duration.toInt())
            DFLog.d("zsh",item.duration.toString())

        } else {
            // Clearing the Glide target cancels any load still pending from an earlier bind, so an
            // old cover cannot land in this recycled row.
            Glide.with(holder.itemView).clear(holder.binding.iv)
            holder.binding.ivPlayStatus.visibility = View.GONE
            holder.binding.songTitle.text = null
            holder.binding.songOther.text = null
            holder.binding.songTime.text = null
        }

        // With no listener, the row keeps any handlers that an earlier bind attached.
        if (listener != null) {
            holder.binding.root.setOnClickListener { onItemClick(item,this, holder, it) }
            holder.binding.root.setOnLongClickListener { return@setOnLongClickListener onItemLongClick( this, holder, it) }
        }

        // Selection is read by the bind-time position, so a change in selection shows only after
        // the row is bound again.
        holder.binding.root.isSelected = multiChoice.isSelected(position)
        holder.binding.ivMenu.setOnClickListener {
            showPopupMenu(
                this,
                context,
                holder,
                item,
                it
            )
        }

    }

    fun refresh() {
        reset()
    }

    override fun getSectionName(position: Int): String {
        return ""
    }

    companion object {
        /**
         * Only ids above zero reach the listener, so a row with id 0 is drawn in full yet ignores
         * taps. The position is read from the holder at tap time, so it follows any later moves.
         */
        private fun onItemClick(item: Music, adapter: ChildHolderAdapter, holder: ChildHolderViewHolder, view: View) {
            if (item.id > 0) {
                adapter.listener?.onItemClick(view, holder.adapterPosition)
            }
        }
        /**
         * Returns true even when the listener is null, so the long press is always consumed.
         */
        private fun onItemLongClick(adapter: ChildHolderAdapter, holder: ChildHolderViewHolder, view: View): Boolean {
            adapter.listener?.onItemLongClick(view, holder.adapterPosition)
            return true
        }
        private fun showPopupMenu(
            adapter: ChildHolderAdapter,
            context: Context,
            holder: ChildHolderViewHolder,
            item: Music,
            view: View
        ) {
            adapter.popupMenu = PopupMenu(context, holder.binding.ivMenu, Gravity.END)
            adapter.popupMenu.menuInflater?.inflate(
                R.menu.popup_song,
                adapter.popupMenu.menu
            )
            // The row's context must be a BaseActivity, or the cast throws before the menu is
            // shown.
            adapter.popupMenu.setOnMenuItemClickListener(
                SongPopupMenuListener(
                    context as BaseActivity,
                    item,
                    false,
                    ""
                )
            )
            //通过反射设置菜单宽度并带偏移显示
            try {
                // Reaches PopupMenu's private mPopup helper and StandardMenuPopup's content-width
                // fields to force a fixed menu width, then shows the helper at offset 20, -40. Any
                // failure, such as a missing field, is caught and printed.
                val field = if (adapter::popupMenu.isInitialized) {
                    PopupMenu::class.java.getDeclaredField("mPopup")
                } else {
                    null
                }
                field?.setAccessible(true)
                val menuHelper = field?.get(adapter.popupMenu) as MenuPopupHelper
                val clazz = Class.forName("androidx.appcompat.view.menu.StandardMenuPopup")
                val hasContentWidthField = clazz.getDeclaredField("mHasContentWidth")
                hasContentWidthField.isAccessible = true
                hasContentWidthField.setBoolean(menuHelper.popup, true)
                val contentWidthField = clazz.getDeclaredField("mContentWidth")
                contentWidthField.isAccessible = true
                // The width is 200 for the three listed screen sizes and 121 otherwise: 1920 by
                // 720 gives 200, while 1080 by 1920 gives 121.
                val width = if (App.getApp().screenWidth == 1280 && App.getApp().screenHeight == 480
                    || App.getApp().screenWidth == 1920 && App.getApp().screenHeight == 720
                    || App.getApp().screenWidth == 2000 && App.getApp().screenHeight == 1200
                ) 200 else 121
                contentWidthField.setInt(menuHelper.popup, width)
                menuHelper.show(20, -40)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This line is also reached when a reflective step throws, so the menu still shows in
            // that case.
            if (adapter::popupMenu.isInitialized) {
                adapter.popupMenu.show()
            }

        }
    }
}
