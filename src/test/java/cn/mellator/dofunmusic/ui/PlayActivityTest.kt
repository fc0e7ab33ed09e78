/*
 * Runs the real PlayActivity with the player service over three short generated wav songs and
 * checks that its controls, queue panel, swipes and backgrounds drive and follow PlayerHelper.
 * Each test but the last calls playingQueue first, which stores the songs, starts the queue on the
 * first one and opens the screen. The tests then use settle to poll until the player and the views
 * agree. close() tears the activity down only if one was built and unbinds the player, so the next
 * test starts with no bound service.
 */
package cn.mellator.dofunmusic.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.mellator.dofunmusic.AppTestBase
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.lyric.LrcView
import cn.mellator.dofunmusic.service.ScanAtOnceShadow
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.ui.activity.PlayActivity
import cn.mellator.dofunmusic.util.CommandUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.images.ArtworkFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Native graphics draws real bitmaps for the covers and the screenshot; the qualifiers give a
 * landscape 800 by 480 dp screen at mdpi, where one dp is one pixel, which the swipe coordinates
 * rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanAtOnceShadow::class], qualifiers = "w800dp-h480dp-land-mdpi")
class PlayActivityTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var songs: List<Music>
    private lateinit var controller: ActivityController<PlayActivity>
    private val activity get() = controller.get()

    /**
     * Writes a generated wav into the app's files folder; with cover set, it embeds the red PNG as
     * artwork and commits the tag to the file, then returns the path that goes into Music.
     */
    private fun wav(name: String, cover: Boolean = false) = writeWav(File(app.filesDir, name), 20).also {
        if (cover) AudioFileIO.read(it).apply {
            tagOrCreateAndSetDefault.setField(ArtworkFactory.getNew().apply { binaryData = redPng(); mimeType = "image/png" })
            commit()
        }
    }.path

    private fun settle(done: () -> Boolean) = settle(Duration.ofMillis(50), 10, done)

    @Before
    fun storage() {
        System.setProperty("robolectric.bindRealServices", "true")
        ShadowEnvironment.addExternalDir("storage")
    }

    /** Three songs in the library and the queue, the first playing, and the play screen open. */
    private fun playingQueue(covers: Boolean = false) {
        // Named after 1.wav in the same folder; its stamps are at 0, 2 and 4 seconds, so a
        // position of 4500 ms falls in the third line, index 2.
        File(app.filesDir, "1.lrc").writeText("[00:00.00]first line\n[00:02.00]second line\n[00:04.00]third line\n")
        songs = runBlocking {
            DatabaseRepository.getInstance().addAllMusic((1..3).map {
                Music(title = "t$it", artist = "a$it", album = "b", duration = "20000", path = wav("$it.wav", covers),
                    date = null, year = null, isLocal = true)
            })
            // Read back so that songs holds the stored rows, which the queue and the assertions
            // use.
            DatabaseRepository.getInstance().getAllMusic()
        }
        // Starts playback at queue position 0, the first song.
        PlayerHelper.setPlayQueueWithCommand(songs, CommandUtil.makeCmdIntent(0).putExtra("Position", 0))
        settle { PlayerHelper.isPlaying() && PlayerHelper.getCurrentMusic() == songs[0] }
        controller = Robolectric.buildActivity(PlayActivity::class.java).setup()
        // The title view joins title and artist with a hyphen, so song 1 reads t1-a1.
        settle { title() == "t1-a1" }
    }

    @After
    fun close() {
        // The last test builds its own activity and never sets controller, so the check avoids an
        // uninitialized lateinit exception.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        PlayerHelper.unbindFromService(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun title() = activity.findViewById<TextView>(R.id.song_title)!!.text.toString()

    private fun click(id: Int) = activity.findViewById<ImageButton>(id)!!.performClick()

    /**
     * createdFromResId gives the resource id the button's drawable was loaded from, so icons
     * compare as R.drawable ids.
     */
    private fun icon(id: Int) = shadowOf(activity.findViewById<ImageButton>(id)!!.drawable).createdFromResId

    @Test
    fun controlsChangeSongStateModeAndPositionWithTheLyricLine() {
        playingQueue()
        click(R.id.playbar_next)
        settle { title() == "t2-a2" }
        click(R.id.playbar_prev)
        settle { title() == "t1-a1" }
        click(R.id.playbar_play_pause)
        settle { !PlayerHelper.isPlaying() && icon(R.id.playbar_play_pause) == R.drawable.ic_play }
        click(R.id.playbar_play_pause)
        settle { PlayerHelper.isPlaying() && icon(R.id.playbar_play_pause) == R.drawable.ic_local_pause }

        // Each tap moves to the next mode and shows its name as a toast; after three taps the mode
        // is 1, List loop.
        listOf(2 to "Shuffle", 3 to "Single loop", 1 to "List loop").forEach { (mode, name) ->
            click(R.id.playbar_model)
            settle { ShadowToast.getTextOfLatestToast() == name }
            assertEquals(mode, PlayerHelper.getPlayMode())
        }
        assertEquals(R.drawable.ic_mode_loop, icon(R.id.playbar_model))

        val seekBar = activity.findViewById<SeekBar>(R.id.seekbar)!!
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        // Mimics a drag: the seek is expected to reach the player when tracking stops at 4500.
        listener.onStartTrackingTouch(seekBar)
        seekBar.progress = 4500
        listener.onStopTrackingTouch(seekBar)
        settle { PlayerHelper.getCurrentPosition() >= 4500 }
        val lrcView = activity.findViewById<LrcView>(R.id.lrcView)!!
        // The current line index is private, so it is read by reflection; index 2 is the line
        // stamped 00:04.00.
        val current = LrcView::class.java.getDeclaredField("current").apply { isAccessible = true }
        settle { current.getInt(lrcView) == 2 }
    }

    @Test
    fun queuePanelListsTheQueueAndATapPlaysThatSong() {
        playingQueue()
        val list = activity.findViewById<RecyclerView>(R.id.playqueue_recyclerview)!!
        // Waits for both the adapter and the laid-out rows, so getChildAt(2) is the third song's
        // row.
        settle { list.adapter?.itemCount == 3 && list.childCount == 3 }
        val row = list.getChildAt(2)
        assertEquals("t3", row.findViewById<TextView>(R.id.playlist_item_name)!!.text.toString())
        val root = activity.window.decorView
        // The whole window is drawn into a bitmap and written to target/play-screen.png; only its
        // width is asserted.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/play-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(shot.width > 0)
        row.performClick()
        settle { PlayerHelper.getCurrentMusic() == songs[2] && title() == "t3-a3" }

    }

    @Test
    fun oneSwipeWithManyMovesMovesOneSong() {
        // Stored before the screen opens, so the screen is created with this setting off.
        SettingsUtil.putBoolean(app, "Setting", "is_show_play_list", false)
        playingQueue()
        fun touch(action: Int, x: Float, y: Float) = activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 700f, 100f)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, 700f - 50 * it, 140f) }
        touch(MotionEvent.ACTION_UP, 200f, 200f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle { title() == "t2-a2" }
        assertEquals(songs[1], PlayerHelper.getCurrentMusic())
    }

    @Test
    fun eachCoverFadesInFromTheLastBackgroundAlone() {
        playingQueue(covers = true)
        click(R.id.playbar_next)
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // After the change the background must be a TransitionDrawable whose start layer is a
        // plain bitmap, the previous background alone rather than a nested transition.
        settle { title() == "t2-a2" && (root.background as? TransitionDrawable)?.getDrawable(0) is BitmapDrawable }
    }

    @Test
    fun withNoSongTheTitlesTapOpensTheFolderScanPage() {
        // An empty song with no path, passed as the Song extra.
        val none = Music(title = "", artist = "", album = "", duration = "0", path = "", date = null, year = null, isLocal = true)
        val play = Robolectric.buildActivity(PlayActivity::class.java, Intent(app, PlayActivity::class.java).putExtra("Song", none)).setup()
        play.get().findViewById<TextView>(R.id.song_title)!!.performClick()
        val started = shadowOf(play.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("folder_scan", started.getStringExtra("pageName"))
        play.pause().stop().destroy()
    }
}
