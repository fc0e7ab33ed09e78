/*
 * Turns a tap on a play-queue row into a broadcast command built by CommandUtil with code 0. The
 * command carries the row position and one_click_play set to false.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.view.View
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.CommandUtil
import listener.AdapterListener

class PlayQueueItemListener : AdapterListener {
    override fun onItemClick(view: View, position: Int) {
        BroadcastUtil.sendBroadcast(
            CommandUtil.makeCmdIntent(0)
                .putExtra("Position", position)
                .putExtra("one_click_play", false)
        )
    }

    /**
     * Long clicks are ignored.
     */
    override fun onItemLongClick(view: View, position: Int) {
    }
}
