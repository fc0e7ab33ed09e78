/*
 * Turns a playbar button click into one command broadcast to the player, keyed by the clicked
 * view's id.
 */
package listener

import android.content.Context
import android.content.Intent
import android.view.View

import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.util.BroadcastUtil

/**
 * The mini player's previous / play-pause / next buttons: each click sends the service the same
 * control command as the play screen's buttons (1 previous, 2 play-pause, 3 next).
 */
class ControlButtonListener(context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent("remix.myplayer.cmd")
        when (v.id) {
            R.id.playbar_prev -> intent.putExtra("Control", 1)
            R.id.playbar_play -> intent.putExtra("Control", 2)
            R.id.playbar_next -> intent.putExtra("Control", 3)
        }
        // A view with any other id still sends the broadcast, only with no Control extra in it.
        BroadcastUtil.sendBroadcast(intent)
    }
}
