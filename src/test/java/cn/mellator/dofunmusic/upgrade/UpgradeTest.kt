/*
 * Runs the in-app upgrade check against an UpgradeServer that serves the files written to a
 * per-test temporary folder. offer() places an APK of known bytes and its properties there, and
 * the upgrade URLs in the settings point at the server. check() starts UpdateChecker and waits in
 * real time for its callback, draining the main looper as it goes, before the dialog, the install
 * intent and the server's report count are checked. start() resets static state that persists
 * across tests, so each test can show its own dialog.
 */
package cn.mellator.dofunmusic.upgrade

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import app.upgrade.UpgradeCondition
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.AppTestBase
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import cn.mellator.dofunmusic.util.UpdateChecker
import java.io.File
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.UpgradeServer
import upgrade.InstallResult

class UpgradeTest : AppTestBase() {
    /**
     * A new folder per test, which the server serves from. Offers from one test never reach
     * another.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var server: UpgradeServer
    /**
     * 50,000 bytes where each byte is its index cut to 8 bits. Any truncation or reordering in the
     * download breaks the byte-for-byte comparison.
     */
    private val apkBytes = ByteArray(50_000) { it.toByte() }

    @Before
    fun start() {
        // once-per-process state: the dialog shown this run, the installer's file roots (this test's temp dirs)
        UpgradeCondition::class.java.getDeclaredField("alreadyChecked").apply { isAccessible = true }.setBoolean(null, false)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Built after both resets, so the first check of this test runs against fresh state.
        server = UpgradeServer(tmp.root, 0)
        setUrls(server.checkUrl, server.resultUrl)
        // A started activity exists before any check runs.
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    @After
    fun stop() = server.stop()

    private fun setUrls(check: String, result: String) {
        SettingsUtil.putString(App.getApp(), "Setting", "upgrade_check_url", check)
        SettingsUtil.putString(App.getApp(), "Setting", "upgrade_result_url", result)
    }

    /**
     * The APK and its properties share the version code in their names, which pairs them on the
     * server.
     */
    private fun offer(code: Int) {
        File(tmp.root, "app-$code.apk").writeBytes(apkBytes)
        File(tmp.root, "app-$code.properties").writeText(
            "versionCode=$code\nversionName=2.0\npackageName=cn.mellator.dofunmusic\ntitle=DoFun 2.0\ndescribe=Faster scanning\n")
    }

    /**
     * Real time has to pass for work outside the main looper, so each round sleeps 20 ms and then
     * drains the looper to run what was posted to it. The assertion fails the test after 10 s.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun text(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()

    private fun check(manual: Boolean): InstallResult {
        var result: InstallResult? = null
        // The callback only records the result. The wait below is what lets the check finish.
        UpdateChecker.check(manual).notifier.setCallback { result = it }
        await("check result") { result != null }
        // A second drain runs any UI the callback posted, such as the dialog, before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Test
    fun newerVersionIsOfferedDownloadedAndInstalled() {
        // Codes 189 and 191 are offered together. The test expects an update to be offered, while
        // noNewerVersionShowsNothing expects none for 190 alone.
        offer(189)
        offer(191)
        assertTrue(check(false).isDone)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Faster scanning", text(dialog, R.id.textView_content))
        // The dialog's title is the app's name, not the offer's title property.
        assertEquals(App.getApp().getString(R.string.app_name), text(dialog, R.id.textView_title))

        dialog.findViewById<TextView>(R.id.button_update)!!.performClick()
        val app = shadowOf(App.getApp())
        var started: Intent? = null
        // The download runs after the click, and the install intent appears only once it has
        // finished.
        await("install started") { started = app.nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("application/vnd.android.package-archive", started!!.type)
        // The intent carries a content URI. Reading it through the resolver has to give back
        // exactly the bytes that were offered.
        assertArrayEquals(apkBytes, App.getApp().contentResolver.openInputStream(started!!.data!!)!!.readBytes())
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progress)!!.progress)
        // The server has to count exactly one download report for the package.
        await("download reported") { server.getReports("cn.mellator.dofunmusic") == 1 }
    }

    @Test
    fun noNewerVersionShowsNothing() {
        offer(190)
        val result = check(false)
        assertTrue(result.isSuccess)
        assertFalse(result.isDone)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun absentServerEndsInTheFailureTip() {
        val port = ServerSocket(0).use { it.localPort }
        setUrls("http://127.0.0.1:$port/upinfo", "http://127.0.0.1:$port/upresult")
        // The port is found free and closed again, so nothing listens there. The manual check then
        // fails on its connection.
        assertFalse(check(true).isSuccess)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(App.getApp().getString(R.string.upgrade_check_fail_tips),
            text(dialog, R.id.textView_content))
        // A failed manual check shows both the failure tip in a dialog and a toast.
        assertEquals(App.getApp().getString(R.string.upgrade_net_work_request_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun completedDownloadIsHandedToTheInstaller() {
        val file = File(App.getApp().externalCacheDir, "done.apk").apply { writeBytes(apkBytes) }
        // installApk is handed a finished file directly, with no server involved. It has to report
        // true and start the installer with the same bytes.
        assertTrue(BroadcastUtil.installApk(App.getApp(), file.path))
        val started = shadowOf(App.getApp()).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", started.type)
        assertArrayEquals(apkBytes, App.getApp().contentResolver.openInputStream(started.data!!)!!.readBytes())
    }
}
