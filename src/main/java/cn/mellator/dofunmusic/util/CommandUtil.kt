/*
 * Builds the intents that drive playback from anywhere in the app.
 */
package cn.mellator.dofunmusic.util

import android.content.Intent

/**
 * Playback commands: the broadcast "remix.myplayer.cmd" with an int "Control" (0 play "Position",
 * 1 previous, 2 play/pause, 3 next, 4 pause), which MusicService receives.
 */
object CommandUtil {
    const val ACTION_CMD = "remix.myplayer.cmd"

    /**
     * Only Control is set; a play-at-position command needs Position added by the caller.
     */
    fun makeCmdIntent(cmd: Int): Intent = Intent(ACTION_CMD).putExtra("Control", cmd)
}
