/*
 * Checks the settings page and the folder scan page inside PageHost. The first test flips each
 * switch and reads the stored Setting value back, then walks into and out of a sub page. The scan
 * tests put generated wav files under external storage, start scans through the page or the folder
 * broadcast, and wait for the counts, database rows and progress ring.
 */
package cn.mellator.dofunmusic.ui

import android.os.Environment
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import cn.mellator.dofunmusic.AppTestBase
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.ui.fragment.FolderScanFragment
import cn.mellator.dofunmusic.ui.fragment.SettingFragment
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.MusicFileUtilTest
import cn.mellator.dofunmusic.util.SettingsUtil
import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class SettingPagesTest : AppTestBase() {
    @Test
    fun eachSwitchStoresItsValueAndSubPagesShowTheirRows() {
        val host = PageHost.open()
        host.show(SettingFragment())
        val switches = mapOf(
            R.id.auto_play_switcher to "auto_play_headset_plug_in", R.id.auto_play_next_list_switcher to "auto_play_next_list",
            R.id.auto_enter_player_switcher to "auto_enter_player", R.id.status_mode_switcher to "open_status",
            R.id.auto_start_switcher to "BOOT_START", R.id.mirror_mode_switcher to "mirror_mode_on_off")
        for ((id, key) in switches) {
            val switch = host.find<SwitchCompat>(id)
            val before = switch.isChecked
            switch.performClick()
            // The stored value is read with the old state as its default, so the assertion fails
            // if the click stored nothing; the key is the failure message.
            assertEquals(key, !before, SettingsUtil.getBoolean(host, "Setting", key, before))
        }
        host.find<View>(R.id.tv_play_setting).performClick()
        // Visibility of three rows in a fixed order; the play settings show only the first, and
        // going back shows only the last.
        val shown = { listOf(R.id.auto_play_segment, R.id.mirror_mode, R.id.tv_about_us).map { host.find<View>(it).visibility } }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), shown())
        host.find<View>(R.id.back).performClick()
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), shown())
        host.find<View>(R.id.back).performClick()
        // The second back leaves the settings page with a single host switch.
        assertEquals(listOf(7 to null), host.switches)
    }

    @Test
    fun chosenFoldersAreScannedAndShortSongsSkipped() {
        val files = MusicFileUtilTest()
        val root = Environment.getExternalStorageDirectory()
        fun put(dir: String, name: String, seconds: Int, title: String) = with(files) {
            val file = File(File(root, dir).apply { mkdirs() }, name)
            wav(name, seconds).tagged(title, "X", "Y").renameTo(file)
            file.refusedByRetriever()
        }
        // A holds a 31 second and a 2 second song, and B and C one 31 second song each; only A and
        // C are sent below.
        put("A", "a.wav", 31, "Long A"); put("A", "s.wav", 2, "Short A"); put("B", "b.wav", 31, "B"); put("C", "c.wav", 31, "C")
        val host = PageHost.open()
        host.show(FolderScanFragment())
        host.sendBroadcast(Intent("action_specified_dir").putStringArrayListExtra("specified_dir_data",
            arrayListOf("${root.path}/A", "${root.path}/C")))
        // Three songs, both from A and the one from C; B's song is not scanned because B was not
        // chosen.
        PageHost.waitFor { host.find<android.widget.TextView>(R.id.tv_scan_song_count).text == host.getString(R.string.scanned, "3") }
        assertEquals(listOf("C", "Long A", "Short A"), runBlocking { DatabaseRepository.getInstance().getAllMusic() }.map { it.title }.sorted())

        // Turning on the short song filter stores 30 seconds as the limit, so the 2 second Short A
        // drops out of the music flow while the 31 second songs stay.
        host.find<View>(R.id.kill_file_switcher).performClick()
        PageHost.waitFor { SettingsUtil.getInt(host, "skip_audio_mode", "key_filter_song_second", 0) == 30 }
        assertEquals(listOf("C", "Long A"), MusicFileUtil.musicFlow.value.map { it.title }.sorted())
    }

    @Test
    fun aFullScanOfOneFolderEndsWithTheRingAtAHundred() {
        // Three 2 second wavs, written where MusicFileUtilTest puts its files.
        MusicFileUtilTest().apply { (1..3).forEach { wav("s$it.wav", 2) } }
        val host = PageHost.open()
        host.show(FolderScanFragment())
        host.find<View>(R.id.bg_view).performClick()
        val ring = host.find<com.mikhaellopez.circularprogressbar.CircularProgressBar>(R.id.circular_progress_bar)
        // Completion shows tv_completed, and the ring must read exactly 100.
        PageHost.waitFor { host.find<View>(R.id.tv_completed).visibility == View.VISIBLE && ring.progress == 100f }
    }
}
