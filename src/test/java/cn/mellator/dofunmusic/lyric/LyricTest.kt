/*
 * Checks the lyric path from source to screen: LrcParser turns text into timed rows, LyricSearcher
 * prefers the embedded tag to a .lrc file beside the song, and LyricFetcher gives the row for the
 * player's position inside a real MusicService.
 */
package cn.mellator.dofunmusic.lyric

import android.os.Looper
import cn.mellator.dofunmusic.AppTestBase
import cn.mellator.dofunmusic.db.room.AppDatabase
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.lyric.bean.LyricRowWrapper
import cn.mellator.dofunmusic.service.MusicService
import io.reactivex.Observable
import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LyricTest : AppTestBase() {
    @get:Rule
    val tmp = TemporaryFolder()
    private var service: MusicService? = null

    @After
    fun closeService() {
        service?.onDestroy()
    }

    private fun song(file: File) = Music(title = file.nameWithoutExtension, artist = "a", album = "b",
        duration = "1000", path = file.path, date = null, year = null, isLocal = true)

    /** Silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, 417 bytes, 26 ms each). */
    private fun mp3(name: String, frames: Int = 20) = tmp.newFile(name).apply {
        // Each 417-byte frame is a 3-byte header followed by zeros, so 20 frames last about 0.5 s
        // and 200 frames about 5.2 s.
        writeBytes(ByteArray(417 * frames) { i -> when (i % 417) { 0 -> -1; 1 -> -5; 2 -> -112; else -> 0 } })
    }

    /** The searcher answers on the main looper, which the test thread runs. */
    private fun idleUntil(done: () -> Boolean) {
        // Returns after 10 s even when done is still false.
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun <T : Any> Observable<T>.awaitOnMain(): T {
        var value: T? = null
        var error: Throwable? = null
        // The subscription comes first because results are posted to the main looper, which runs
        // only when it is idled here.
        subscribe({ value = it }, { error = it })
        idleUntil { value != null || error != null }
        // An error from the stream is rethrown so the test fails with it.
        error?.let { throw it }
        return value!!
    }

    @Test
    fun lrcWithSeveralTimesPerLineAndOffsetGivesRowsInTimeOrder() {
        val text = "[ti:Song]\n[offset:500]\n[00:10.00][00:30.5]chorus\n[00:20.05]verse\nuntimed\n"
        val rows = LrcParser().parse(text.byteInputStream(), false, null, null)
        // The 500 ms offset is taken from each stamp: 10.00 s gives 9500, 20.05 s gives 19550 and
        // 30.5 s gives 30000; a line with two stamps gives two rows, rows come in time order, and
        // the title tag and the untimed line give none.
        assertEquals(listOf(9500 to "chorus", 19550 to "verse", 30000 to "chorus"), rows.map { it.time to it.content })
        // With the second argument true the test expects plain lines kept as rows and the blank
        // line dropped.
        assertEquals(listOf("one", "two"), LrcParser().parse("one\n\ntwo".byteInputStream(), true, "", "").map { it.content })
    }

    @Test
    fun songGetsItsTagLyricElseTheFileBesideItElseNone() {
        val tagged = mp3("tagged.mp3")
        AudioFileIO.read(tagged).apply {
            tagOrCreateAndSetDefault.setField(FieldKey.LYRICS, "[00:01.00]from tag")
            // commit writes the lyric into the file's tag, so tagged.lrc beside it has to lose.
            commit()
        }
        File(tmp.root, "tagged.lrc").writeText("[00:01.00]not this")
        File(tmp.root, "beside.lrc").writeText("[00:02.00]from file")
        val searcher = LyricSearcher()
        assertEquals(listOf("from tag"), searcher.setMusic(song(tagged)).search(android.net.Uri.EMPTY, false).awaitOnMain().map { it.content })
        assertEquals(listOf("from file"), searcher.setMusic(song(mp3("beside.mp3"))).getLyricObservable().awaitOnMain().map { it.content })
        assertEquals(emptyList<Any>(), searcher.setMusic(song(mp3("bare.mp3"))).getLyricObservable().awaitOnMain())
    }

    @Test
    fun fetcherGivesTheRowAtThePlayPosition() {
        // 200 frames make the song long enough for the 3.2 s seek.
        val file = mp3("song.mp3", 200)
        File(tmp.root, "song.lrc").writeText("[00:01.00]one\n[00:03.00]three\n")
        val service = Robolectric.buildService(MusicService::class.java).create().get().also { this.service = it }
        val player = service.mediaPlayer().apply { setDataSource(file.path); prepareAsync() }
        val fetcher = LyricFetcher(service)
        fetcher.updateMusic(song(file))
        // The wait ends when the fetcher stops returning the shared SEARCHING object itself.
        idleUntil { fetcher.getCurrentLyric() !== LyricRowWrapper.LYRIC_WRAPPER_SEARCHING }
        player.seekTo(500)
        // 500 ms comes before the first row at 1 s, so there is no line yet.
        assertNull(fetcher.getCurrentLyric().lineOne)
        player.seekTo(2000)
        assertEquals("one", fetcher.getCurrentLyric().lineOne?.content)
        player.seekTo(3200)
        // At 3.2 s the row at 3 s is the latest one started, so it is current.
        assertEquals("three", fetcher.getCurrentLyric().lineOne?.content)
        fetcher.updateMusic(song(mp3("bare.mp3")))
        idleUntil { fetcher.getCurrentLyric() !== LyricRowWrapper.LYRIC_WRAPPER_SEARCHING }
        // A song with no lyric anywhere ends on the shared NO object.
        assertSame(LyricRowWrapper.LYRIC_WRAPPER_NO, fetcher.getCurrentLyric())
    }
}
