package cn.mellator.dofunmusic.util

import android.content.Intent
import android.net.Uri
import android.os.Looper
import cn.mellator.dofunmusic.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ReadUDiskUtilTest : AppTestBase() {
    @Test
    fun diskEventsReachTheCallbackUntilUnregistered() {
        val app = RuntimeEnvironment.getApplication()
        val events = mutableListOf<String>()
        val util = ReadUDiskUtil(app)
        util.registerCallback(object : UDiskCallback {
            override fun onDeviceMounted() { events += "mounted" }
            override fun onToBeDetachDeviceCallBack() { events += "eject" }
            override fun onDeviceDetached() { events += "unmounted" }
            override fun onUsbPermissionResult() { events += "permission" }
        })
        val disk = Uri.parse("file:///mnt/media_rw/usb")
        listOf(Intent.ACTION_MEDIA_MOUNTED, Intent.ACTION_MEDIA_EJECT, Intent.ACTION_MEDIA_UNMOUNTED).forEach {
            app.sendBroadcast(Intent(it, disk))
        }
        app.sendBroadcast(Intent("action_usb_permission"))
        shadowOf(Looper.getMainLooper()).idle()
        util.unregisterReceiver()
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, disk))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("mounted", "eject", "unmounted", "permission"), events)
    }
}
