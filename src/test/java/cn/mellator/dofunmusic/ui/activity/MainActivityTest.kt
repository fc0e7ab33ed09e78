/*
 * Drives the app through Robolectric from its launcher entry. launch() builds the splash activity
 * that the manifest names for MAIN/LAUNCHER, takes the one activity it starts, and builds
 * MainActivity from that intent, keeping the controller for later newIntent calls. Tests then
 * reach pages through the visible fragments in the activity's fragment manager, waiting on UI or
 * player state with settle before asserting. Songs come from MusicFileUtilTest's writers followed
 * by a scan, or from a removable volume added to the shadow StorageManager. Any test may bind the
 * player service, so unbind runs after each one and drains the main looper.
 */
package cn.mellator.dofunmusic.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.UserHandle
import android.os.storage.StorageManager
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.mellator.dofunmusic.AppTestBase
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.service.ScanAtOnceShadow
import cn.mellator.dofunmusic.ui.fragment.ArtistFragment
import cn.mellator.dofunmusic.ui.fragment.CategoryFragment
import cn.mellator.dofunmusic.ui.fragment.FolderScanFragment
import cn.mellator.dofunmusic.ui.fragment.SettingFragment
import cn.mellator.dofunmusic.util.CommandUtil
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.MusicFileUtilTest
import cn.mellator.dofunmusic.util.SettingsUtil
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StorageVolumeBuilder

/**
 * ScanAtOnceShadow is installed for every test in this class.
 */
@Config(shadows = [ScanAtOnceShadow::class])
class MainActivityTest : AppTestBase() {
    /**
     * Read on each use rather than stored, so it is always the Application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun realServices() {
        // Set before any activity is built, because launch() and the song setup bind to the player
        // service.
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @After
    fun unbind() {
        // Unbinding first and then idling runs the work the unbind posted before the next test
        // starts. A service left bound would carry playback state into that test.
        PlayerHelper.unbindFromService(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every wait in this class hands the same 20 ms step and count of 5 to the base class's
     * settle.
     */
    private fun settle(done: () -> Boolean) = settle(Duration.ofMillis(20), 5, done)

    /**
     * Assigned only by launch(). thePlayScreensScanButtonReachesTheFolderScanPage uses it to hand
     * a second intent to the running activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** The launcher's intent through the manifest's MAIN/LAUNCHER activity: the splash hands on once, to MainActivity. */
    private fun launch(): MainActivity {
        // Restricting the query to this package keeps launcher activities of other packages out of
        // the lookup.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws unless the manifest declares exactly one MAIN/LAUNCHER activity, so a
        // second entry point fails every test here.
        val entry = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher.setClassName(app, entry)).setup().get()
        // The splash hands on by finishing, so its started intent can only be read after
        // isFinishing turns true.
        settle { splash.isFinishing }
        // nextStartedActivity removes the intent from the shadow's queue. That is why the
        // assertNull below only sees activities started after this point.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = controller.get()
        // Five seconds of looper time cover any delayed second hand-on from the splash, which the
        // assertion below would then catch as a further started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(app).nextStartedActivity)
        return main
    }

    /**
     * Only visible fragments count. A page that is hidden behind another one, or not yet attached,
     * gives null.
     */
    private inline fun <reified F : Fragment> MainActivity.page(): F? =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.isVisible }

    @Test
    fun theLauncherReachesTheLibraryWhoseSettingsPageOpensAndReturns() {
        val main = launch()
        settle { main.page<CategoryFragment>() != null }
        main.findViewById<View>(R.id.iv_set)!!.performClick()
        settle { main.page<SettingFragment>() != null && main.page<CategoryFragment>() == null }
        main.page<SettingFragment>()!!.requireView().findViewById<View>(R.id.back)!!.performClick()
        settle { main.page<CategoryFragment>() != null && main.supportFragmentManager.fragments.none { it is SettingFragment } }
    }

    @Test
    fun withAdsDueTheSplashStillHandsOnOnlyOnce() {
        // The setting and the CHANNEL metadata are written before launch(), so the splash reads
        // them. The whole check is launch()'s own assertion that exactly one activity is started.
        SettingsUtil.putInt(app, "Setting", "activate_time", 91)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.putString("CHANNEL", "overseas")
        launch()
    }

    @Test
    fun theMirrorSwitchMovesThePlayerToTheOtherSide() {
        val main = launch()
        settle { main.page<CategoryFragment>() != null }
        main.showSettingFragment()
        settle { main.page<SettingFragment>() != null }
        val player = main.findViewById<View>(R.id.action_player)!!
        // The switch is set directly rather than clicked. A CompoundButton notifies its
        // checked-change listener on setChecked, so the layout change still runs.
        main.page<SettingFragment>()!!.requireView().findViewById<CompoundButton>(R.id.mirror_mode_switcher)!!.isChecked = true
        // After the switch, the player has to be pinned to the parent's end and its start
        // constraint cleared. Checking both rules out a view held at both sides.
        settle { (player.layoutParams as ConstraintLayout.LayoutParams).endToEnd == ConstraintLayout.LayoutParams.PARENT_ID }
        assertEquals(ConstraintLayout.LayoutParams.UNSET, (player.layoutParams as ConstraintLayout.LayoutParams).startToStart)
    }

    @Test
    fun backConfirmedStopsPlaybackAndEndsTheApp() {
        // Creating a MusicFileUtilTest wipes and recreates the Music directory. Only this one
        // tagged 2 s WAV is in it when the scan runs.
        MusicFileUtilTest().apply { wav("a.wav", 2).tagged("Alpha", "Ann", "First") }
        runBlocking { MusicFileUtil.scanAllPath(app) }
        val main = launch()
        PlayerHelper.setPlayQueueWithCommand(MusicFileUtil.musicFlow.value, CommandUtil.makeCmdIntent(0).putExtra("Position", 0))
        settle { PlayerHelper.isPlaying() }
        // Back only raises a confirmation dialog. Playback keeps going until its yes button is
        // pressed.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_yes)!!.performClick()
        settle { PlayerHelper.getService() == null }
        assertTrue(main.isFinishing)
    }

    @Test
    fun thePlayScreensScanButtonReachesTheFolderScanPage() {
        val main = launch()
        MainActivity.start(main, "folder_scan")
        // The intent that start() queued is delivered to the already running activity through
        // newIntent, the way a singly launched activity would receive it. No second activity is
        // built.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        settle { main.page<FolderScanFragment>() != null }
        // Back from the folder-scan page has to land on the settings page, not on the library.
        main.page<FolderScanFragment>()!!.requireView().findViewById<View>(R.id.back)!!.performClick()
        settle { main.page<SettingFragment>() != null }
    }

    @Test
    fun theBootBroadcastOpensTheLibraryOnlyWithTheSettingOn() {
        // The first broadcast goes out with BOOT_START unset and must start nothing. The same
        // broadcast after the setting is stored must start MainActivity.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        SettingsUtil.putBoolean(app, "Setting", "BOOT_START", true)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theArtistPagesScanEndsCompletedWhenAMountedDiskHoldsNoSongs() {
        // A single untagged WAV sits in internal storage. The volume added next is mounted and
        // removable but has an empty directory, so the scan it triggers finds nothing there.
        MusicFileUtilTest().apply { wav("a.wav", 2) }
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolumeBuilder("usb",
            File(app.filesDir, "usb").apply { mkdirs() }, "USB", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
            .setIsPrimary(false).setIsRemovable(true).build())
        MusicFileUtil.musicFiles.clear() // an earlier test's scan is not this process's
        val main = launch()
        settle { main.page<CategoryFragment>() != null }
        val category = main.page<CategoryFragment>()!!
        // Page 2 is the Artists tab. The false argument makes ViewPager2 jump without smooth
        // scrolling, so the page is created without extra looper time.
        category.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(2, false)
        // The artist page's bg_view has to be showing before it can be clicked. The wait also
        // covers ViewPager2 creating the page lazily.
        settle { category.childFragmentManager.fragments.any { it is ArtistFragment && it.view?.findViewById<View>(R.id.bg_view)?.isShown == true } }
        val page = category.childFragmentManager.fragments.first { it is ArtistFragment }.requireView()
        page.findViewById<View>(R.id.bg_view)!!.performClick()
        // Completion is the scanning text gone and the completed text visible, even though the
        // disk held nothing.
        settle { page.findViewById<View>(R.id.tv_scanning)!!.visibility == View.GONE && page.findViewById<View>(R.id.tv_completed)!!.visibility == View.VISIBLE }
    }

    @Test
    fun aMountedDisksSongsReplaceTheLibraryAndTheRescanAfterDetachingBringsTheInternalOnesBack() {
        // Five internal songs go into the database first, so the test can see the disk's songs
        // replace them and then come back.
        MusicFileUtilTest().apply { (1..5).forEach { wav("in$it.wav", 2) } }
        runBlocking { MusicFileUtil.scanAllPath(app) }
        launch()
        val disk = File(app.filesDir, "usb").apply { mkdirs() }
        listOf("u1.wav", "u2.wav").forEach { writeWav(File(disk, it), 2) }
        val storage = shadowOf(app.getSystemService(StorageManager::class.java))
        storage.addStorageVolume(StorageVolumeBuilder("usb", disk, "USB", UserHandle.getUserHandleForUid(0),
            Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsRemovable(true).build())
        // The database's songs by file name, sorted, so the comparisons below ignore the stored
        // order.
        fun library() = runBlocking { DatabaseRepository.getInstance().getAllMusic() }.map { File(it.path).name }.sorted()

        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(disk)))
        // The mount broadcast alone has to start playing a song whose path lies under the disk
        // directory.
        settle { PlayerHelper.isPlaying() && PlayerHelper.getCurrentMusic()?.path?.startsWith(disk.path) == true }
        // Only the two disk songs remain; the five internal ones are gone from the database.
        assertEquals(listOf("u1.wav", "u2.wav"), library())

        // The volume list is emptied before the unmount broadcast, so anything the app lists
        // afterwards no longer includes the disk.
        storage.resetStorageVolumeList()
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(disk)))
        shadowOf(Looper.getMainLooper()).idle()
        // The unmount raises a dialog. Confirming it is what starts the rescan that restores in1
        // to in5.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_yes)!!.performClick()
        settle { library() == (1..5).map { "in$it.wav" } }
    }
}
