/*
 * Shows Music rows in a RecyclerView with multi-choice selection and highlights the row whose id
 * matches the track PlayerHelper reports as current. convert binds each row: the highlight
 * background, the cover via Glide, the title, the artist-album line and the duration, plus
 * handlers that forward clicks to listener or open a per-row popup menu. playingMusic remembers
 * the last highlighted track. refreshPlayingState compares it with the player's current track,
 * swaps the highlight on visible holders and then rebinds every row. The popup menu lives in one
 * shared field, and any rebind dismisses an open one.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.MultiChoiceRecyclerAdapter
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.ItemSongRecycleBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.ui.activity.base.BaseActivity
import cn.mellator.dofunmusic.ui.misc.MultiChoice
import cn.mellator.dofunmusic.ui.widget.fastcroll_recyclerview.FastScrollRecyclerView.SectionNameProvider
import cn.mellator.dofunmusic.util.TimeFormatter
import com.bumptech.glide.Glide
import menu.SongPopupMenuListener
import theme.ThemeUtil
import java.lang.reflect.Field
import viewholder.BaseViewHolder

class SongAdapter(layoutId: Int, multiChoice: MultiChoice<Music>,
                  recyclerView: RecyclerView
) : MultiChoiceRecyclerAdapter<Music, BaseViewHolder>(layoutId, multiChoice, recyclerView), SectionNameProvider {
    /**
     * Holds the most recently opened item menu; convert dismisses and clears it on every bind, so
     * a menu opened for a row never outlives that row's data.
     */
    private var popupMenu: PopupMenu? = null
    /**
     * Last track this adapter highlighted, compared by id against the player's current track. Set
     * at construction and again whenever a bound row matches the current track.
     */
    private var playingMusic: Music?

    init {
        playingMusic = PlayerHelper.getCurrentMusic()
    }

    private fun onItemClick(position: Int, v: View?) {
        if(listener != null) listener!!.onItemClick(v, position)
    }

    /**
     * Returning true consumes the long press, so the row's click listener does not also fire.
     */
    private fun onItemLongClick(position: Int, v: View?): Boolean {
        if(listener != null) listener!!.onItemLongClick(v, position)
        return true
    }

    @SuppressLint("RestrictedApi")
    private fun showItemMenu(context: Context, holder: BaseViewHolder, music: Music, v: View?) {
        val binding: ItemSongRecycleBinding = (holder as SongViewHolder).binding
        popupMenu = PopupMenu(context, binding.ivMenu, Gravity.END)
        popupMenu?.menuInflater?.inflate(R.menu.adapter_music_popup_menu, popupMenu?.menu)
        if (popupMenu != null) {
            popupMenu?.setOnMenuItemClickListener(SongPopupMenuListener(
                context as BaseActivity,
                music,
                false,
                ""
            ))
        }
        // If any reflection step below fails (a missing field or class, or a null field making the
        // cast fail), the exception is printed and skipped, and the menu is still shown by the
        // show call after the block.
        try {
            // 通过反射修改弹出菜单的宽度
            val field: Field?
            field = if (popupMenu != null) {
                PopupMenu::class.java.getDeclaredField("mPopup")
            } else {
                null
            }
            field?.setAccessible(true)
            val helper = field?.get(popupMenu) as MenuPopupHelper
            val classPopupHelper: Class<*>
            classPopupHelper = Class.forName("androidx.appcompat.view.menu.StandardMenuPopup")
            // Both fields are written on the helper's inner popup object, so that object must be a
            // StandardMenuPopup for the setters to succeed.
            val mHasContentWidthField = classPopupHelper.getDeclaredField("mHasContentWidth")
            mHasContentWidthField.setAccessible(true)
            mHasContentWidthField.setBoolean(helper.popup, true)
            val mContentWidthField = classPopupHelper.getDeclaredField("mContentWidth")
            mContentWidthField.setAccessible(true)
            val app: App = App.getApp()
            val width: Int
            // Width is 200 for screens of exactly 1280x480, 1920x720 or 2000x1200 and 121 for
            // every other size. For example, a 1080x1920 screen gets 121.
            width = if (app.screenWidth == 1280 && app.screenHeight == 480
                || app.screenWidth == 1920 && app.screenHeight == 720
                || app.screenWidth == 2000 && app.screenHeight == 1200
            ) {
                200
            } else {
                121
            }
            mContentWidthField.setInt(helper.popup, width)
            // Shows the popup through the helper, offset 20 horizontally and -40 vertically from
            // the anchor.
            helper.show(20, -40)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        popupMenu?.show()
    }

    /**
     * Inflates item_song_recycle rather than the layoutId passed to the constructor, and wraps it
     * in SongViewHolder so convert can reach its binding.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.item_song_recycle,
            viewGroup,
            false
        )
        return SongViewHolder(view)
    }

    @SuppressLint("RestrictedApi")
    override fun convert(holder: BaseViewHolder, data: Music?, position: Int) {
        val context: Context = holder.itemView.context
        // Holders of another type and null items are left as they were.
        if (holder !is SongViewHolder) {
            return
        }
        if(data == null) return
        // After a rebind the row under an open menu may show different data, so the menu is closed
        // first.
        if (popupMenu != null) {
            popupMenu!!.dismiss()
            popupMenu = null
        }
        val binding: ItemSongRecycleBinding = holder.binding
        val current: Music? = PlayerHelper.getCurrentMusic()
        // Matching is by id, so a different Music instance of the same track is still highlighted,
        // and that instance becomes playingMusic.
        if (current != null && current.id == data.id) {
            playingMusic = data
            binding.itemRoot.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.rect_round_on_key_selector,
                    null
                )
            )
        } else {
            binding.itemRoot.setBackgroundDrawable(null)
        }
        // With no picture URL, the Music object itself is passed to Glide as the model. Both
        // branches show the theme's accent colour as placeholder and on error.
        if (data.picUrl == null||("" == data.picUrl)) {
            Glide.with(holder.itemView).load(data)
                .centerCrop().placeholder(
                ThemeUtil.resolveAttr(
                    holder.itemView.context,
                    R.attr.colorAccent
                )
            )
                .error(
                    ThemeUtil.resolveAttr(
                        holder.itemView.context,
                        R.attr.colorAccent
                    )
                )
                .into(binding.iv)
        } else {
            Glide.with(holder.itemView).load(data.picUrl)
                .centerCrop().placeholder(
                ThemeUtil.resolveAttr(
                    holder.itemView.context,
                    R.attr.colorAccent
                )
            )
                .error(
                    ThemeUtil.resolveAttr(
                        holder.itemView.context,
                        R.attr.colorAccent
                    )
                )
                .into(binding.iv)
        }
        binding.songTitle.text = data.title
        binding.songOther.text = String.format("%s-%s", data.artist, data.album)
        binding.songTime.text = TimeFormatter.formatTime(data.duration.toInt())
        // The handlers capture the position at bind time, so they point at the right item only
        // until rows move without a rebind.
        binding.itemRoot.setOnClickListener { v: View? -> onItemClick(position, v) }
        binding.itemRoot.setOnLongClickListener { v: View? -> onItemLongClick(position, v) }
        // Selection state comes from multiChoice by position, so selected rows keep their look
        // after recycling.
        binding.itemRoot.setSelected(multiChoice.isSelected(position))
        binding.ivMenu.setOnClickListener { v: View? -> showItemMenu(context, holder, data, v) }
    }

    /**
     * Does nothing when no track is current or its id equals playingMusic's. Otherwise, if the
     * list contains the current track by equals, the highlight moves between the visible holders
     * and playingMusic advances. Either way, notifyDataSetChanged rebinds every row, and convert
     * redoes the highlight.
     */
    fun refreshPlayingState() {
        val current: Music? = PlayerHelper.getCurrentMusic()
        if (current != null) {
            if (playingMusic == null || current.id != playingMusic!!.id) {
                if (dataList.contains(current)) {
                    // Adapter positions are the list's indexes. If playingMusic is null or
                    // absent, indexOf gives -1 and no row is cleared.
                    val index: Int = dataList.indexOf(current)
                    val indexLast: Int = dataList.indexOf(playingMusic)
                    val holder =
                        recyclerView.findViewHolderForAdapterPosition(index) as? SongViewHolder
                    val holderLast =
                        recyclerView.findViewHolderForAdapterPosition(indexLast) as? SongViewHolder
                    if (holder != null) {
                        holder.binding.itemRoot.setBackgroundDrawable(
                            App.getApp().getResources()
                                .getDrawable(R.drawable.rect_round_on_key_selector)
                        )
                    }
                    if (holderLast != null) {
                        holderLast.binding.itemRoot.setBackgroundDrawable(null)
                    }
                    playingMusic = current
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Every position gets an empty section name.
     */
    override fun getSectionName(position: Int): String {
        return ""
    }

    class SongViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding: ItemSongRecycleBinding = ItemSongRecycleBinding.bind(itemView)

    }
}
