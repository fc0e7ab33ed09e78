/*
 * Handles a song row's popup menu by broadcasting the chosen action instead of acting in place.
 */
package menu

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.ui.activity.base.BaseActivity
import cn.mellator.dofunmusic.util.BroadcastUtil

/**
 * A song row's menu: "song label" opens the song's label page (MainActivity listens for
 * jump_to_song_label).
 */
class SongPopupMenuListener(
    private val activity: BaseActivity,
    private val song: Music,
    private val isDeletePlayList: Boolean,
    private val playListName: String
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_song_label -> {
                // The Music object rides in the intent under song_data, so the receiver reads the
                // song back from there.
                BroadcastUtil.sendBroadcast(Intent("jump_to_song_label").putExtra("song_data", song))
            }
        }
        // Returning true marks every item as handled, including items that match no branch.
        return true
    }
}
