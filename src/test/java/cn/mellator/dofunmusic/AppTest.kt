/*
 * Checks what App does at start: it is the manifest's application, the singletons it sets up point
 * back at it, its activation receiver is registered, the activation time is kept in whole days and
 * written once, and the device id survives a configuration change.
 */
package cn.mellator.dofunmusic

import android.content.Intent
import cn.mellator.dofunmusic.util.SettingsUtil
import com.quamedex.bases.utils.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import upgrade.UpgradeManager
import java.util.concurrent.TimeUnit

class AppTest : AppTestBase() {

    @Test
    fun startsFromTheManifestWithItsReceiverAndSingletons() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, App.getApp())
        assertSame(app, UpgradeManager.getInstance().application)
        assertTrue(shadowOf(app).registeredReceivers.any {
            it.broadcastReceiver is App.ActivateTimeBroadcastReceiver &&
                it.intentFilter.hasAction("quamedex.intent.EMQ_CONNECT_TEN")
        })
    }

    @Test
    fun activationTimeIsStoredInDaysOnce() {
        val app = App.getApp()
        val now = System.currentTimeMillis()
        app.sendBroadcast(Intent("quamedex.intent.EMQ_CONNECT_TEN").putExtra("ActivateTime", now - TimeUnit.DAYS.toMillis(100)))
        // The receiver runs on the main looper, so the looper is idled before the setting is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(100, SettingsUtil.getInt(app, "Setting", "activate_time", 0))
        // This broadcast would give 0 days, so a value still at 100 shows the first stored value
        // is kept.
        app.sendBroadcast(Intent("quamedex.intent.EMQ_CONNECT_TEN").putExtra("ActivateTime", now))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(100, SettingsUtil.getInt(app, "Setting", "activate_time", 0))
    }

    @Test
    fun deviceIdStaysTheSameWhenTheScreenTurns() {
        val portrait = DeviceInfo.getDeviceId()
        // Changing the qualifiers applies a new configuration, as turning the screen does.
        RuntimeEnvironment.setQualifiers("+land")
        assertEquals(portrait, DeviceInfo.getDeviceId())
    }
}
