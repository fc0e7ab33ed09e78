/*
 * Checks the library pages of MainActivity against three tagged WAV songs that scanSongs writes,
 * scans and loads before each test. Every song is refused by the shadow metadata retriever, so the
 * scan reads them through their tags. Helpers find a page's fragment, walk its view tree to the
 * first RecyclerView, and read row texts only from view holders that are bound. Interactions go
 * through real clicks, popups reached by reflection, and settings written before the action,
 * followed by a wait with settle until the list, player or fragment manager matches.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.mellator.dofunmusic.AppTestBase
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.lyric.LrcView
import cn.mellator.dofunmusic.service.ScanAtOnceShadow
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.ui.activity.PlayActivity
import cn.mellator.dofunmusic.ui.adapter.ChildHolderAdapter
import cn.mellator.dofunmusic.ui.adapter.SongAdapter
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.images.ArtworkFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * ScanAtOnceShadow is installed for every test in this class.
 */
@Config(shadows = [ScanAtOnceShadow::class])
class LibraryPagesTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Rebuilt in scanSongs for each test. inADescendingSortANewSongPageScrollsToThePlayingSong
     * replaces it with a fresh activity.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    /**
     * A getter, so it follows the controller after that replacement.
     */
    private val host get() = controller.get()

    /**
     * A 1 s silent 8 kHz mono WAV with tags (and with cover, a red picture), which the platform retriever refuses
     * (tags are read instead).
     */
    private fun song(name: String, title: String, artist: String, album: String, cover: Boolean = false) {
        // The songs live in a Music folder under external storage.
        // tabsListSongsAndGroupsAndTheSortReordersSongs expects "Music" as the only folder for
        // that reason.
        val dir = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        File(dir, name).apply {
            // The header follows the RIFF WAV layout. The total of 8044 bytes is a 44-byte header
            // plus 8000 data bytes. The RIFF size 8036 is the total minus 8. The 16-byte fmt chunk
            // gives PCM, 1 channel, 8000 Hz, 8000 bytes/s, 1-byte frames and 8 bits. 8000 data
            // bytes at 8000 bytes/s is one second.
            writeBytes(ByteBuffer.allocate(8044).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(8036).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
                .put("data".toByteArray()).putInt(8000).array())
            AudioFileIO.read(this).apply {
                tagOrCreateAndSetDefault.apply {
                    setField(FieldKey.TITLE, title); setField(FieldKey.ARTIST, artist); setField(FieldKey.ALBUM, album)
                    // Only a song asked for with cover gets artwork: redPng's bytes, marked as
                    // PNG.
                    if (cover) setField(ArtworkFactory.getNew().apply { binaryData = redPng(); mimeType = "image/png" })
                }
                // commit() writes the tag into the file on disk before the scan reads it.
                commit()
            }
            // Registered against the file's path, so every retriever call on this file throws and
            // the scan uses the tags.
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path), IllegalArgumentException())
        }
    }

    @Before
    fun scanSongs() {
        // Set before MainActivity is built, because building it binds the player service.
        System.setProperty("robolectric.bindRealServices", "true")
        // Ann has Alpha and Cider on album First, and Bob has Beta on Second. Tests rely on these
        // groups and on Alpha being the only song with a cover.
        song("c.wav", "Cider", "Ann", "First")
        song("a.wav", "Alpha", "Ann", "First", cover = true)
        song("b.wav", "Beta", "Bob", "Second")
        runBlocking { MusicFileUtil.scanAllPath(app) }
        // The activity is built after the scan, so its pages start with the three songs already
        // known.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun unbind() {
        // Unbinding and draining the looper keeps playback from one test out of the next.
        PlayerHelper.unbindFromService(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The same 20 ms step as MainActivityTest but a count of 10, because lists and playback here
     * take more looper turns.
     */
    private fun settle(done: () -> Boolean) = settle(Duration.ofMillis(20), 10, done)

    /** The page MainActivity put up (the library in fragment_container, the mini player beside it). */
    private inline fun <reified F : Fragment> shown(): F = host.supportFragmentManager.fragments.filterIsInstance<F>().first()

    /**
     * A position without a bound view holder gives the string "null", because toString() is called
     * on a null text. Comparisons therefore fail until every row is laid out, which is what the
     * waits depend on.
     */
    private fun rows(list: RecyclerView, id: Int) = (0 until (list.adapter?.itemCount ?: 0)).map {
        list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text.toString()
    }

    /**
     * Throws a NullPointerException when the id is not in the view's tree.
     */
    private fun <T : View> View.at(id: Int): T = findViewById<T>(id)!!

    /** The page's list: the first RecyclerView in its view tree. */
    private fun songs(page: Fragment): RecyclerView =
        generateSequence(listOf(page.requireView())) { level -> level.flatMap { (it as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first()

    private fun page(category: CategoryFragment, type: Class<*>): Fragment {
        // ViewPager2 creates child pages only when they are needed, so the fragment may appear
        // only after a tab is selected.
        settle { category.childFragmentManager.fragments.any { type.isInstance(it) } }
        return category.childFragmentManager.fragments.first { type.isInstance(it) }
    }

    @Test
    fun tabsListSongsAndGroupsAndTheSortReordersSongs() {
        val category = shown<CategoryFragment>()
        val tabs = category.requireView().at<TabLayout>(R.id.tabLayout)
        // The labels are read from each tab's custom view, because the tabs draw their own text in
        // tv_nav_tab.
        assertEquals(listOf("All songs", "Folders", "Artists", "Albums"), (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.at<TextView>(R.id.tv_nav_tab).text.toString()
        })
        val song = page(category, SongFragment::class.java) as SongFragment
        settle { rows(songs(song), R.id.song_title) == listOf("Alpha", "Beta", "Cider") }
        // Each group page is paired with the names it must list. The page's tab is its index here
        // plus one, because tab 0 holds all songs: Folders 1, Artists 2, Albums 3.
        val grids = listOf(FolderFragment::class.java to listOf("Music"), ArtistFragment::class.java to listOf("Ann", "Bob"),
            AlbumFragment::class.java to listOf("First", "Second"))
        grids.forEach { (type, names) ->
            category.requireView().at<ViewPager2>(R.id.viewPager).setCurrentItem(grids.indexOfFirst { it.first == type } + 1, false)
            val list = songs(page(category, type))
            settle { rows(list, R.id.name) == names }
        }

        category.requireView().at<ViewPager2>(R.id.viewPager).setCurrentItem(0, false)
        song.requireView().at<View>(R.id.ck_sort).performClick()
        // The sort control opens a popup window whose content is itself a RecyclerView of sort
        // choices.
        val sortList = shadowOf(app).latestPopupWindow.contentView as RecyclerView
        // The popup's list lays out after the click, so its second row may not exist yet.
        settle { sortList.findViewHolderForAdapterPosition(1) != null }
        sortList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Picking the second sort choice has to reverse the title order.
        settle { rows(songs(song), R.id.song_title) == listOf("Cider", "Beta", "Alpha") }
    }

    @Test
    fun inADescendingSortANewSongPageScrollsToThePlayingSong() {
        (10 until 22).forEach { song("d$it.wav", "Delta $it", "Dan", "Third") }
        runBlocking { MusicFileUtil.scanAllPath(app) }
        SettingsUtil.putInt(app, "Setting", "new_song_sort_order", 1)
        // The queue is sorted by title and starts at position 0, so Alpha plays.
        PlayerHelper.setPlayQueueWithCommand(MusicFileUtil.musicFlow.value.sortedBy { it.title },
            cn.mellator.dofunmusic.util.CommandUtil.makeCmdIntent(0).putExtra("Position", 0))
        settle { PlayerHelper.getCurrentMusic()?.title == "Alpha" }
        // The old activity is torn down and a new one built, so the song page is created fresh
        // while Alpha is playing.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = songs(page(shown(), SongFragment::class.java))
        // Ordered from Delta 21 down to Alpha, the 15 titles put Alpha last, at position 14. A
        // bound holder there means the new page scrolled to it.
        settle { list.findViewHolderForAdapterPosition(14)?.itemView?.findViewById<TextView>(R.id.song_title)?.text == "Alpha" }
    }

    @Test
    fun anAlbumListsOnlyItsSongsAndMarksTheOneATapPlays() {
        // Opens the holder page for album First, which holds Alpha and Cider.
        host.showChildHolderFragment(1, "0", "First")
        settle { host.supportFragmentManager.fragments.any { it is ChildHolderFragment && it.view != null } }
        val album = shown<ChildHolderFragment>()
        // Compared as a set, because the album page's row order is not what this test checks.
        settle { rows(songs(album), R.id.song_title).toSet() == setOf("Alpha", "Cider") }
        val list = songs(album)
        // The tap position is looked up by title for the same reason.
        val tapped = rows(list, R.id.song_title).indexOf("Cider")
        list.findViewHolderForAdapterPosition(tapped)!!.itemView.performClick()
        assertEquals(PlayActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        settle { PlayerHelper.isPlaying() && PlayerHelper.getCurrentMusic()?.title == "Cider" }
        // Of the album's two rows, only the tapped one may show its play-status icon. The other
        // must be GONE, not just invisible.
        settle {
            (0 until 2).map { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.iv_play_status)?.visibility } ==
                (0 until 2).map { if (it == tapped) View.VISIBLE else View.GONE }
        }
        // The adapter's data itself holds exactly the album's two songs, not only the rows on
        // screen.
        assertEquals(listOf("Alpha", "Cider"), (album.adapter as ChildHolderAdapter).dataList.map { it.title }.sorted())
    }

    @Test
    fun aSongRowTapPlaysItShowsItAsPlayingAndOpensThePlayScreenOnlyWithTheSwitchOn() {
        val page = page(shown(), SongFragment::class.java) as SongFragment
        val list = songs(page)
        settle { rows(list, R.id.song_title) == listOf("Alpha", "Beta", "Cider") }
        // The first tap runs with the default settings and has to start PlayActivity. The second
        // tap, after auto_enter_player is set to false, must start nothing.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(PlayActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        settle { PlayerHelper.isPlaying() && PlayerHelper.getCurrentMusic()?.title == "Alpha" }
        SettingsUtil.putBoolean(app, "Setting", "auto_enter_player", false)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle { PlayerHelper.isPlaying() && PlayerHelper.getCurrentMusic()?.title == "Beta" }
        assertNull(shadowOf(app).nextStartedActivity)
        // A pause and resume makes the page refresh. Afterwards only the playing row, Beta at
        // position 1, may have a background.
        controller.pause().resume()
        settle { list.findViewHolderForAdapterPosition(1)?.itemView?.background != null }
        assertNull(list.findViewHolderForAdapterPosition(0)!!.itemView.background)
        assertNull(list.findViewHolderForAdapterPosition(2)!!.itemView.background)
    }

    @Test
    fun theMiniPlayerShowsTheSongAndItsButtonsChangeSongAndState() {
        val player = shown<MainLeftPlayerFragment>()
        val title = player.requireView().at<TextView>(R.id.song_title)
        // The queue is sorted by title, so Alpha plays first and next and prev move between Alpha
        // and Beta.
        PlayerHelper.setPlayQueueWithCommand(MusicFileUtil.musicFlow.value.sortedBy { it.title },
            cn.mellator.dofunmusic.util.CommandUtil.makeCmdIntent(0).putExtra("Position", 0))
        settle { title.text == "Alpha" }
        player.requireView().at<View>(R.id.playbar_next).performClick()
        settle { title.text == "Beta" && PlayerHelper.isPlaying() }
        // Pressing play while Beta plays has to pause it.
        player.requireView().at<View>(R.id.playbar_play).performClick()
        settle { !PlayerHelper.isPlaying() }
        player.requireView().at<View>(R.id.playbar_prev).performClick()
        settle { title.text == "Alpha" }
    }

    @Test
    fun aSongWithoutALyricAfterOneWithALyricShowsNoLyricAndNoRows() {
        // The lyric file shares Alpha's base name a and sits in the same folder. Its two timed
        // lines give two rows.
        File(Environment.getExternalStorageDirectory(), "Music/a.lrc").writeText("[00:00.00]one\n[00:01.00]two\n")
        val player = shown<MainLeftPlayerFragment>().requireView()
        val lyric = player.at<LrcView>(R.id.lrcView)
        // rows is private in LrcView, so reflection is the only way to read it.
        val rows = LrcView::class.java.getDeclaredField("rows").apply { isAccessible = true }
        PlayerHelper.setPlayQueueWithCommand(MusicFileUtil.musicFlow.value.sortedBy { it.title },
            cn.mellator.dofunmusic.util.CommandUtil.makeCmdIntent(0).putExtra("Position", 0))
        settle { (rows.get(lyric) as List<*>).size == 2 }
        player.at<View>(R.id.playbar_next).performClick()
        // Beta has no lyric file. After switching to it, the view must show the no-lyric text.
        settle { lyric.text == app.getString(R.string.no_lyric) && PlayerHelper.getCurrentMusic()?.title == "Beta" }
        // Alpha's two rows also have to be cleared, not left behind the no-lyric text.
        assertEquals(emptyList<Any>(), rows.get(lyric))
    }

    @Test
    fun aRowMenuLabelItemOpensTheSongsLabelPageWhoseBackReturns() {
        val page = page(shown(), SongFragment::class.java) as SongFragment
        val list = songs(page)
        settle { rows(list, R.id.song_title).size == 3 }
        // Row 2 is Cider in the title order checked by the other tests. Its menu icon builds the
        // adapter's popup.
        list.findViewHolderForAdapterPosition(2)!!.itemView.at<View>(R.id.iv_menu).performClick()
        // SongAdapter keeps the popup in a private field. The menu item is run through it, because
        // a shown PopupMenu's items cannot be clicked as views.
        val menu = SongAdapter::class.java.getDeclaredField("popupMenu").apply { isAccessible = true }
            .get(page.adapter) as PopupMenu
        menu.menu.performIdentifierAction(R.id.menu_song_label, 0)
        // The label page has to be visible and the library hidden before its arguments and back
        // button are used.
        settle { host.supportFragmentManager.fragments.any { it is SongLabelFragment && it.isVisible } && !shown<CategoryFragment>().isVisible }
        // The label page receives the song as a Music parcel under "song_data". It has to be the
        // row that was tapped.
        assertEquals("Cider", shown<SongLabelFragment>().requireArguments().getParcelable<Music>("song_data")!!.title)
        shown<SongLabelFragment>().requireView().at<View>(R.id.back).performClick()
        // Back has to remove the label page from the manager and make the library visible again.
        settle { shown<CategoryFragment>().isVisible && host.supportFragmentManager.fragments.none { it is SongLabelFragment } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1280dp-h720dp-land-mdpi")
    fun screenshotOfTheLibraryShowsTheEmbeddedCoverInItsSongsRow() {
        val list = songs(page(shown(), SongFragment::class.java))
        settle { rows(list, R.id.song_title) == listOf("Alpha", "Beta", "Cider") }
        // Row 0 is Alpha, the only song with an embedded cover. The wait lasts until drawsRed
        // accepts its cover view.
        settle { drawsRed(list.findViewHolderForAdapterPosition(0)!!.itemView.at(R.id.iv)) }
        val view = host.window.decorView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        // The path is relative, so the PNG lands in target under the test's working directory.
        File("target/library.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
