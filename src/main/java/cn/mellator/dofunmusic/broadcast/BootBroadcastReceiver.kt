/*
 * Opens the main activity after the device finishes booting, but only if the stored "BOOT_START"
 * flag in the "Setting" group is true, which defaults to false.
 */
package cn.mellator.dofunmusic.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.util.SettingsUtil

class BootBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action.equals(Intent.ACTION_BOOT_COMPLETED)
            && SettingsUtil.getBoolean(context, "Setting", "BOOT_START", false)
        ) {
            Intent(context, MainActivity::class.java).run {
                // A receiver's context is not an activity, so the activity must be started in a
                // new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(this)
            }
        }
    }
}
