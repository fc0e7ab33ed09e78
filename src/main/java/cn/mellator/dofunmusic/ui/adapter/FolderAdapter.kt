/*
 * Binds Folder grid cells to a name, a cover, a song count and a play/pause button, and sets
 * click, long-click and selection state. The button either sends a control broadcast for the
 * folder already playing, or queues the whole folder and saves its name under
 * last_name/key_play_name. Each bind reads that saved name back into playingPositionName to pick
 * the icon, and onPlayClick compares against it, so the two stay in step only through settings.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.view.View
import adapter.BaseRecyclerAdapter
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.mp3.Folder
import cn.mellator.dofunmusic.databinding.ItemRecycleGridBinding
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.ui.misc.MultiChoice
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.CommandUtil
import cn.mellator.dofunmusic.util.isRtlLayout
import cn.mellator.dofunmusic.util.SettingsUtil
import com.tencent.mars.xlog.DFLog
import com.bumptech.glide.Glide
import viewholder.BaseViewHolder

class FolderAdapter(layoutId: Int, private val multiChoice: MultiChoice<Folder>) :
    BaseRecyclerAdapter<Folder, FolderAdapter.FolderHolder>(layoutId) {
    /**
     * Holds the saved name of the playing folder as of the most recent bind.
     */
    private var playingPositionName = ""

    init {
        Handler()
    }
    override fun onBindViewHolder(holder: FolderHolder, position: Int) {
        // Rows for which getItem returns null are not bound at all.
        val item = getItem(position) ?: return
        convert(holder, item, position)
    }

    @SuppressLint("DefaultLocale", "RestrictedApi")
    override fun convert(holder: FolderHolder, item: Folder?, position: Int) {
        if (item == null) {
            return
        }
        val context = holder.itemView.context
        // Keeps the text after the last slash, so "/sdcard/Music/Rock" gives "Rock". A name with
        // no slash gives lastIndexOf -1 and substring(0), which keeps it whole, and a null name
        // gives a null label.
        val folderName = item.name?.substring(item.name.lastIndexOf("/") + 1)
        holder.binding.name.text = folderName
        // The first song in data supplies the cover, so data must hold at least one song here.
        Glide.with(holder.itemView)
            .asBitmap()
            .load(item.data[0])
            .placeholder(R.drawable.ic_folder_light)
            .error(R.drawable.ic_folder_light)
            .into(holder.binding.cover)

        playingPositionName = SettingsUtil.getString(App.getApp(), "last_name", "key_play_name", "")
        // The comparison uses the full name rather than the trimmed label, which matches what
        // onPlayClick saves.
        if (PlayerHelper.isPlaying() && item.name == playingPositionName) {
            holder.binding.ivPlay.setImageResource(R.drawable.ic_action_btn_pause_n_black)
        } else {
            holder.binding.ivPlay.setImageResource(R.drawable.ic_action_btn_play_n_black)
        }

        holder.binding.ivPlay.setOnClickListener { onPlayClick(this, item, it) }
        if (isRtlLayout(context)) {
            holder.binding.playLayout.setBackground(context.resources.getDrawable(R.drawable.playcount_bg_rtl))
        } else {
            holder.binding.playLayout.setBackground(context.resources.getDrawable(R.drawable.playcount_bg))
        }

        holder.binding.tvSongNum.text = item.data.size.toString()

        if (listener != null) {

            // The position is captured at bind time, so the row must be bound again if items move
            // before it is tapped.
            holder.binding.root.setOnClickListener { view -> onItemClick(this, position, view) }
            holder.binding.root.setOnLongClickListener { view ->
                onItemLongClick(this, position, view)
            }

        }

        holder.binding.root.isSelected = multiChoice.isSelected(position)
    }

    class FolderHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemRecycleGridBinding.bind(itemView)
    }
    companion object {
        private fun onPlayClick(adapter: FolderAdapter, folder: Folder, view: View) {
            DFLog.d("zsh","playingPositionName:"+adapter.playingPositionName)

            // Tapping the folder that is already playing sends control code 4 as a broadcast
            // instead of rebuilding the queue.
            if (PlayerHelper.isPlaying() && folder.name == adapter.playingPositionName) {
                val intent = Intent("remix.myplayer.cmd")
                intent.putExtra("Control", 4)
                BroadcastUtil.sendBroadcast(intent)
            } else {
                val data = folder.data
                // Otherwise the folder's songs replace the play queue, starting from position 0
                // with one_click_play set.
                val intent = CommandUtil.makeCmdIntent(0)
                    .putExtra("Position", 0)
                    .putExtra("one_click_play", true)
                PlayerHelper.setPlayQueueWithCommand(data, intent)
                //保存最近音乐
                SettingsUtil.putInt(App.getApp(), "Setting", "music_category", 3)
                // Saving the name here lets the next bind show the pause icon on this folder.
                SettingsUtil.putString(App.getApp(), "last_name", "key_play_name", folder.name)
            }
            adapter.reset()
        }

        private fun onItemClick(adapter: FolderAdapter, position: Int, view: View) {
            adapter.listener?.onItemClick(view, position)
        }

        private fun onItemLongClick(adapter: FolderAdapter, position: Int, view: View): Boolean {
            // Returns true so the long press is consumed even when the listener is null.
            adapter.listener?.onItemLongClick(view, position)
            return true
        }
    }
}
