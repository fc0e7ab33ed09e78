/*
 * Drives single pages of the app inside a bare activity under Robolectric and checks what each
 * page stores, sends or asks its host to do. PageHost puts one or more fragments into a single
 * container with commitNow and records every switchFragment request. Its waitFor pumps the main
 * looper so results that background work posts back can land. PagesTest seeds songs through
 * DatabaseRepository. Tests that need the network start a DoFunServer over a temporary folder and
 * point the stored api host setting at it, and stop() shuts that server and resets RxJava hooks so
 * each test starts clean.
 */
package cn.mellator.dofunmusic.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.DoFunApi
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.AppTestBase
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.mp3.FolderScanBean
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.lyric.LrcParser
import cn.mellator.dofunmusic.ui.activity.EqualizerFragment
import cn.mellator.dofunmusic.ui.fragment.LyricDetailsFragment
import cn.mellator.dofunmusic.ui.fragment.PictureSearchOnlineFragment
import cn.mellator.dofunmusic.ui.fragment.RequestLyricDetailsFragment
import cn.mellator.dofunmusic.ui.fragment.SongDetailFragment
import cn.mellator.dofunmusic.ui.fragment.SongLabelFragment
import cn.mellator.dofunmusic.ui.fragment.SpecifiedDirectoryFragment
import cn.mellator.dofunmusic.ui.widget.VerticalSeekBar
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.MusicFileUtilTest
import cn.mellator.dofunmusic.util.SettingsUtil
import android.widget.ExpandableListView
import kotlinx.coroutines.runBlocking
import listener.BackListener
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowEqualizer
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implements
import android.media.audiofx.AudioEffect
import android.media.audiofx.Equalizer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.nio.ByteBuffer
import java.util.Optional
import server.DoFunServer
import java.io.File

/** A plain host for one page, as MainActivity hosts them; it records the page switches asked of it. */
class PageHost : AppCompatActivity(), BackListener {
    /**
     * Each entry holds the target and identify arguments of one switchFragment call, in call
     * order; tests compare the whole list, so an extra or missing request fails them.
     */
    val switches = ArrayList<Pair<Int, Int?>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The app theme is applied before super.onCreate and before any view is inflated, so the
        // pages' layouts can resolve its attributes.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // The container gets the id that show() adds pages under.
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
    }

    override fun switchFragment(targetFragment: Int, fragmentIdentify: Int?) {
        switches += targetFragment to fragmentIdentify
    }

    /**
     * Throws a NullPointerException instead of returning null when no view in the hierarchy has
     * the id, so a missing view fails the test at the lookup.
     */
    fun <T : android.view.View> find(id: Int): T = findViewById<T>(id)!!

    /**
     * commitNow attaches the fragment and creates its view before returning, so callers can find
     * its views on the next line; repeated calls stack pages in the same container.
     */
    fun <T : Fragment> show(page: T): T = page.also {
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, it).commitNow()
    }

    companion object {
        /**
         * setup() runs the activity through create, start and resume, so the container exists
         * before any page is shown.
         */
        fun open(): PageHost = Robolectric.buildActivity(PageHost::class.java).setup().get()

        /** Runs the main looper until the condition holds (work on Rx/IO threads posts back to it). */
        fun waitFor(condition: () -> Boolean) {
            // A 20 second limit; check throws IllegalStateException with "timed out" once it
            // passes.
            val end = System.currentTimeMillis() + 20_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                // The short sleep gives background threads time to finish and post back before the
                // next idle.
                Thread.sleep(20)
            }
        }

        /**
         * Reads the text from the tv_hint view inside the latest toast's custom view, so it throws
         * when no toast has been shown or the toast carries no such view.
         */
        fun latestToast(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_hint)!!.text.toString()
    }
}

class PagesTest : AppTestBase() {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * Null until startServer runs, so stop() only shuts a server the test started.
     */
    private var server: DoFunServer? = null
    private val repository get() = DatabaseRepository.getInstance()
    /**
     * Supplies the helper extensions that make tagged audio files, used through with(files).
     */
    private val files = MusicFileUtilTest()

    /**
     * Stores the server's port as the loopback api host in the Setting preferences, so requests
     * the pages make reach this server; returns the server so a test can keep its port.
     */
    private fun startServer() = DoFunServer(tmp.root, 0).also {
        server = it
        SettingsUtil.putString(App.getApp(), "Setting", "dofun_api_host", "http://127.0.0.1:${it.port}")
    }

    @After
    fun stop() {
        server?.stop()
        // Removes the TestScheduler io hook installed by aNextPageThatFailedIsAskedForAgain, which
        // would otherwise stay in place for later tests.
        RxJavaPlugins.reset()
    }

    /**
     * The defaults, title Rain and artist Ann, match the "Ann - Rain" lyric and picture names the
     * server tests create.
     */
    private fun song(file: File, title: String = "Rain", artist: String = "Ann"): Music = runBlocking {
        repository.insertMusic(Music(title = title, artist = artist, album = "Sky", duration = "2000", path = file.path,
            date = null, year = null, isLocal = true))
        // Reads the row back by path so the returned Music carries what the database stored,
        // including the id the lyric report uses; first throws if no row has that path.
        repository.getAllMusic().first { it.path == file.path }
    }

    /** Robolectric's equalizer has no level range; this one has a device's -15..15 dB. */
    @Implements(Equalizer::class)
    class RangedEqualizer : ShadowEqualizer() {
        /**
         * ByteBuffer equality compares the remaining bytes, so only a request for
         * PARAM_LEVEL_RANGE matches; the answer is two shorts, minimum then maximum, in millibels.
         */
        override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> =
            if (parameter == ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))
                Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray(-1500) + AudioEffect.shortToByteArray(1500)))
            else super.getDefaultParameter(parameter)
    }

    @Test
    @Config(shadows = [RangedEqualizer::class])
    fun equalizerBandChangeReachesTheEffect() {
        val host = PageHost.open()
        host.show(EqualizerFragment())
        // Takes the seek bar of the first band row, the one saved as band_0.
        val bar = host.find<android.view.ViewGroup>(R.id.eq_container).getChildAt(0).findViewById<VerticalSeekBar>(R.id.eq_seekbar)!!
        // A press one pixel below the bar's bottom end is expected to set the band to its lowest
        // level, so the saved value must be -1500, the floor of the shadowed range.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, bar.height + 1f, 0))
        // saving reads each band's level back from the effect
        host.find<android.view.View>(R.id.eq_save).performClick()
        assertEquals(-1500, SettingsUtil.getInt(host, "Equalizer", "band_0", 0))
        host.find<android.view.View>(R.id.back).performClick()
        // Back must ask the host for exactly this one page switch and no other.
        assertEquals(listOf(12 to 7), host.switches)
    }

    @Test
    fun chosenFoldersAreSentForScanning() {
        val root = Environment.getExternalStorageDirectory()
        // Three folders under external storage; only A and C are chosen below, so B must not be
        // sent.
        listOf("A", "B", "C").forEach { File(root, it).mkdirs() }
        val host = PageHost.open()
        val sent = ArrayList<String>()
        host.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                sent += intent.getStringArrayListExtra("specified_dir_data")!!
            }
        }, IntentFilter("action_specified_dir"), Context.RECEIVER_NOT_EXPORTED)
        host.show(SpecifiedDirectoryFragment())
        val list = host.find<ExpandableListView>(R.id.path_list_view)
        list.expandGroup(0)
        for (name in listOf("A", "C")) {
            val child = (0 until list.expandableListAdapter.getChildrenCount(0))
                .first { (list.expandableListAdapter.getChild(0, it) as FolderScanBean.ChildDataBean).childName == name }
            // In an ExpandableListView the flat position counts the group header, so with group 0
            // expanded its child i sits at i + 1; for example child 0 is flat position 1.
            list.performItemClick(null, child + 1, 0)
        }
        host.find<android.view.View>(R.id.tv_sure).performClick()
        // Idling the main looper delivers the broadcast sent by tv_sure to the receiver above.
        shadowOf(Looper.getMainLooper()).idle()
        // Sorted, so the order in which the page lists the paths does not matter.
        assertEquals(listOf("${root.path}/A", "${root.path}/C"), sent.sorted())
        assertEquals(listOf(10 to 9), host.switches)
    }

    @Test
    fun labelPageSavesAnEditedTitleThatTheSongListShows() {
        // The file need not exist, since this test only checks the title edit.
        val music = song(File("/sdcard/Music/rain.mp3"))
        val host = PageHost.open()
        host.show(SongLabelFragment.newInstance(music))
        // The detail page is looked up in the activity's fragment manager and appears only after
        // the label page has built it, hence the wait.
        PageHost.waitFor { host.supportFragmentManager.fragments.any { it is SongDetailFragment && it.view != null } }
        val page = host.supportFragmentManager.fragments.first { it is SongDetailFragment }.requireView()
        page.findViewById<TextView>(R.id.ed_song_name)!!.text = "Storm"
        page.findViewById<android.view.View>(R.id.bt_yes)!!.performClick()
        // Waits for the edit to reach the shared music flow; the database must then hold a single
        // row, now titled Storm, rather than a second song.
        PageHost.waitFor { MusicFileUtil.musicFlow.value.any { it.title == "Storm" } }
        assertEquals(listOf("Storm"), runBlocking { repository.getAllMusic() }.map { it.title })
    }

    @Test
    fun onlineLyricIsListedAndTheChoiceIsWrittenIntoTheTag() {
        startServer()
        File(tmp.root, "lyrics").mkdirs()
        // Two timed lines; an LRC stamp of [00:01.00] is 1 second, so the parse below expects 1000
        // ms for drops and 2000 ms for fall.
        File(tmp.root, "lyrics/Ann - Rain.lrc").writeText("[00:01.00]drops\n[00:02.00]fall\n")
        val file = with(files) { mp3("rain.mp3", 56).tagged("Rain", "Ann", "Sky") }
        val music = song(file)
        val host = PageHost.open()
        var lines: ArrayList<String>? = null
        // The lyric page hands the lines it finds over through this broadcast; capturing them lets
        // the test open the request page with them itself.
        BroadcastUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                lines = intent.getStringArrayListExtra("song_lyric_data")
            }
        }, IntentFilter("jump_to_request_song_lyric"))
        host.show(LyricDetailsFragment.newInstance(music))
        host.find<android.view.View>(R.id.btnDownloadLyric).performClick()
        PageHost.waitFor { lines != null }

        host.show(RequestLyricDetailsFragment.newInstance(lines, music))
        // One list row per lyric line.
        assertEquals(lines!!.size, host.find<RecyclerView>(R.id.rvRequestSongLyric).adapter!!.itemCount)
        assertTrue(lines!!.size >= 2)
        host.find<android.view.View>(R.id.bt_download).performClick()
        val tag = AudioFileIO.read(file).tag.getFirst(FieldKey.LYRICS)
        // The tag must hold every offered line, each followed by a newline.
        assertEquals(lines!!.joinToString("") { "$it\n" }, tag)
        assertEquals(listOf(1000 to "drops", 2000 to "fall"),
            LrcParser().parse(tag.byteInputStream(), true, null, null).map { it.time to it.content })
        // Keeps posting a completed report for the song's id and reading the count the server
        // answers until it passes 2; blockingFirst makes each round wait for the reply.
        PageHost.waitFor {
            api.DoFunLyricReportManager.postCompletedReport(cn.mellator.dofunmusic.bean.quamedex.LyricCountEntity(music.id.toString()))
                .blockingFirst().data!!.toInt() > 2
        }
    }

    @Test
    fun aLyricForASongWhoseFileIsGoneIsNotSaved() {
        val music = song(File("/sdcard/Music/gone.mp3"))
        val host = PageHost.open()
        // No file exists at the song's path, so saving is expected to fail and show the failure
        // toast.
        host.show(RequestLyricDetailsFragment.newInstance(arrayListOf("[00:01.00]drops"), music))
        host.find<android.view.View>(R.id.bt_download).performClick()
        assertEquals(host.getString(R.string.lyric_save_failed), PageHost.latestToast())
    }

    @Test
    fun aLyricFoundAfterTheLabelPageClosedOpensNothing() {
        startServer()
        File(tmp.root, "lyrics/Ann - Rain.lrc").writeText("[00:01.00]drops\n")
        val host = PageHost.open()
        var opened = 0
        BroadcastUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                opened++
            }
        }, IntentFilter("jump_to_request_song_lyric"))
        val label = host.show(SongLabelFragment.newInstance(song(File("/sdcard/Music/rain.mp3"))))
        host.find<android.view.View>(R.id.iv_lyric_search).performClick()
        // The label page is removed right after its lyric search starts, before any result can
        // arrive.
        host.supportFragmentManager.beginTransaction().remove(label).commitNow()
        // Runs the looper for about two seconds, 100 rounds of 20 ms, so a late result would have
        // had time to broadcast.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(0, opened)
    }

    @Test
    fun pictureSearchPagesOnAndTheChosenAddressIsUploaded() {
        startServer()
        val dir = File(tmp.root, "pictures/Ann - Rain").apply { mkdirs() }
        (1..21).forEach { File(dir, "$it.png").writeBytes(byteArrayOf(it.toByte())) }
        val music = song(File("/sdcard/Music/rain.mp3"))
        val host = PageHost.open()
        host.show(PictureSearchOnlineFragment.newInstance(music))
        val grid = host.find<RecyclerView>(R.id.rv_online_pic)
        PageHost.waitFor { grid.adapter!!.itemCount == 21 }
        // The address of the first picture, which the server is expected to record in urls.txt
        // once it is chosen.
        val first = (grid.adapter as adapter.PictureAdapter).data[0].url
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.find<android.view.View>(R.id.tv_sure).performClick()
        // The file must hold exactly that one address and a newline, so nothing but the chosen
        // picture was uploaded.
        PageHost.waitFor { File(dir, "urls.txt").let { it.exists() && it.readText() == "$first\n" } }
    }

    @Test
    fun aNextPageThatFailedIsAskedForAgain() {
        val io = TestScheduler()
        // All io work now queues on the TestScheduler and runs only when triggerActions is called,
        // so the test decides when each page request goes out.
        RxJavaPlugins.setIoSchedulerHandler { io }
        val port = startServer().port
        val dir = File(tmp.root, "pictures/Ann - Rain").apply { mkdirs() }
        (1..21).forEach { File(dir, "$it.png").writeBytes(byteArrayOf(it.toByte())) }
        val host = PageHost.open()
        host.show(PictureSearchOnlineFragment.newInstance(song(File("/sdcard/Music/rain.mp3"))))
        val grid = host.find<RecyclerView>(R.id.rv_online_pic)
        io.triggerActions()
        // The first page brings 20 of the 21 pictures.
        PageHost.waitFor { grid.adapter!!.itemCount == 20 }
        // Advances the main looper's clock by a second so that delayed work posted there runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the next page is asked for while the service can't be reached, then a tap on a picture redraws the grid
        SettingsUtil.putString(App.getApp(), "Setting", "dofun_api_host", "http://127.0.0.1:9")
        // This round runs the pending next-page request against the changed host, so that request
        // fails.
        io.triggerActions()
        SettingsUtil.putString(App.getApp(), "Setting", "dofun_api_host", "http://127.0.0.1:$port")
        // Each round taps a picture and runs queued io work; the wait ends once the failed page is
        // requested again and the grid holds all 21.
        PageHost.waitFor {
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            io.triggerActions()
            grid.adapter!!.itemCount == 21
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aServedPictureShowsInTheGridAndOnceChosenOnTheLabelPage() {
        startServer()
        File(tmp.root, "pictures/Ann - Rain").apply { mkdirs() }.resolve("1.png").writeBytes(redPng())
        val music = song(File("/sdcard/Music/rain.mp3"))
        val host = PageHost.open()
        // The label page is shown first and stays in the container under the picture page, so its
        // picture view can be checked after the choice.
        val label = host.show(SongDetailFragment.newInstance(music))
        host.show(PictureSearchOnlineFragment.newInstance(music))
        val grid = host.find<RecyclerView>(R.id.rv_online_pic)
        // Native graphics mode decodes and draws real pixels, so drawsRed can check what the cover
        // view actually shows.
        PageHost.waitFor { grid.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<android.view.View>(R.id.cover)?.let(::drawsRed) == true }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        host.find<android.view.View>(R.id.tv_sure).performClick()
        PageHost.waitFor { drawsRed(label.requireView().findViewById(R.id.iv_song_picture)!!) }
    }

    @Test
    fun offlinePagesShowTheirOwnMessage() {
        val cm = App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info the connectivity manager reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null)
        val music = song(File("/sdcard/Music/rain.mp3"))
        val host = PageHost.open()
        host.show(PictureSearchOnlineFragment.newInstance(music))
        // The picture page warns as soon as it is shown, without any tap.
        assertEquals(host.getString(R.string.text_network_offline), PageHost.latestToast())
        host.show(LyricDetailsFragment.newInstance(music))
        host.find<android.view.View>(R.id.btnDownloadLyric).performClick()
        // The lyric page shows a different message, and only after the download tap.
        assertEquals(host.getString(R.string.error_network_unavailable), PageHost.latestToast())
    }
}
