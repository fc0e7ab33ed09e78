/*
 * A plain RecyclerView adapter over a list of Music. Assigning data redraws every row, and each
 * bind compares the row's id with PlayerHelper's current song to choose the colour. Nothing here
 * watches playback, so the mark moves only when a caller calls refresh or assigns data.
 */
package cn.mellator.dofunmusic.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.ItemPlayqueueBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import listener.AdapterListener

/**
 * The play queue's rows (number, title, artist); the playing song's row is drawn in the
 * highlight colour, and a tap goes to the item listener with the row's position.
 */
class PlayQueueAdapter(private val layoutId: Int) : RecyclerView.Adapter<PlayQueueAdapter.QueueHolder>() {
    var data: List<Music> = emptyList()
        set(value) {
            // Every assignment redraws all rows, even when the new list equals the old one.
            field = value
            notifyDataSetChanged()
        }

    private var itemListener: AdapterListener? = null

    fun setItemListener(listener: AdapterListener?) {
        itemListener = listener
    }

    /** Redraws the rows, so the mark follows the playing song. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * The layout must contain the item_playqueue views, or the binding throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueueHolder =
        QueueHolder(ItemPlayqueueBinding.bind(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)))

    override fun onBindViewHolder(holder: QueueHolder, position: Int) {
        val music = data[position]
        // Matches by id rather than by object, so a copy of the playing song still counts; with no
        // current song no row matches.
        val color = if (music.id == PlayerHelper.getCurrentMusic()?.id)
            ContextCompat.getColor(holder.itemView.context, R.color.play_queue_playing) else Color.BLACK
        // Numbers start at 1, so position 0 shows 1.
        holder.binding.tvNumber.text = (position + 1).toString()
        holder.binding.playlistItemName.text = music.title
        holder.binding.playlistItemArtist.text = music.artist
        // Only the title and the number are recoloured; the artist keeps the layout's colour.
        holder.binding.playlistItemName.setTextColor(color)
        holder.binding.tvNumber.setTextColor(color)
        // bindingAdapterPosition is read at tap time; during a pending change it can be
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { itemListener?.onItemClick(it, holder.bindingAdapterPosition) }
    }

    class QueueHolder(val binding: ItemPlayqueueBinding) : RecyclerView.ViewHolder(binding.root)
}
