/*
 * Tests MusicFileUtil's scans and the Room repository against audio files written into a Music
 * folder under external storage, which each new instance empties. The mp3, wav and tagged helpers
 * are internal, so other tests reuse them by creating an instance. Each file is either refused by
 * the shadow metadata retriever, so its tags are read, or given retriever metadata directly.
 * Results are compared as rows sorted by path.
 */
package cn.mellator.dofunmusic.util

import android.media.MediaMetadataRetriever
import android.os.Environment
import cn.mellator.dofunmusic.AppTestBase
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import kotlinx.coroutines.runBlocking
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey
import cn.mellator.dofunmusic.db.room.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

class MusicFileUtilTest : AppTestBase() {
    /**
     * JUnit creates a new instance per test, and MainActivityTest creates more. Each one deletes
     * and recreates the folder, so files from earlier work never reach a scan.
     */
    private val dir = File(Environment.getExternalStorageDirectory(), "Music").apply { deleteRecursively(); mkdirs() }
    private val repository get() = DatabaseRepository.getInstance()

    /** Robolectric's retriever decodes nothing: it refuses the file as a device's does one it can't open. */
    internal fun File.refusedByRetriever() = apply {
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path), IllegalArgumentException())
    }

    /** MPEG-1 Layer III, 32 kbit/s, 32 kHz, mono: 144-byte silent frames of 36 ms. */
    internal fun mp3(name: String, frames: Int) = File(dir, name).apply {
        // Each frame is 144 bytes with the same four-byte header, and the rest stays zero. 56
        // frames make 2016 ms, which the scan test expects as 2000. 3 frames make 108 ms.
        writeBytes(ByteArray(144 * frames).also { b ->
            for (i in 0 until frames) byteArrayOf(-1, -5, 0x18, -64).copyInto(b, i * 144)
        })
    }

    /** 8 kHz 8-bit mono PCM. */
    internal fun wav(name: String, seconds: Int) = writeWav(File(dir, name), seconds)

    /**
     * The tag is written into the file. The scan then reads it instead of the retriever's answer.
     */
    internal fun File.tagged(title: String, artist: String, album: String) = apply {
        AudioFileIO.read(this).apply {
            tagOrCreateAndSetDefault.apply {
                setField(FieldKey.TITLE, title); setField(FieldKey.ARTIST, artist); setField(FieldKey.ALBUM, album)
            }
            commit()
        }
    }

    /**
     * Sorting by path makes the comparison independent of scan order.
     */
    private fun rows(list: List<cn.mellator.dofunmusic.db.room.model.Music>) =
        list.sortedBy { it.path }.map { listOf(it.title, it.artist, it.album, it.duration, it.path.substringAfterLast('/')) }

    @Test
    fun scanStoresTaggedSongsSkipsUnreadableOnesAndRescansWithoutDuplicates() = runBlocking {
        mp3("a.mp3", 56).tagged("Alpha", "Ann", "First").refusedByRetriever()
        // Text that is not audio and is refused by the retriever has to be left out of the
        // results.
        File(dir, "b.mp3").apply { writeText("not audio") }.refusedByRetriever()
        wav("c.wav", 3).tagged("Gamma", "Carl", "Third").refusedByRetriever()
        // d.mp3 is not refused, so its title and duration come from the retriever. It has no
        // artist or album, so "Unknown artist" and "Unknown album" are expected.
        mp3("d.mp3", 28).also {
            ShadowMediaMetadataRetriever.addMetadata(it.path, MediaMetadataRetriever.METADATA_KEY_TITLE, "Delta")
            ShadowMediaMetadataRetriever.addMetadata(it.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1008")
        }
        val expected = listOf(
            listOf("Alpha", "Ann", "First", "2000", "a.mp3"),
            listOf("Gamma", "Carl", "Third", "3000", "c.wav"),
            listOf("Delta", "Unknown artist", "Unknown album", "1008", "d.mp3"))

        MusicFileUtil.scanDirectory(listOf(dir.path))
        assertEquals(expected, rows(repository.getAllMusic()))
        assertEquals(expected, rows(MusicFileUtil.musicFlow.value))

        // A second scan of the same folder must leave the same three rows, with no duplicates.
        MusicFileUtil.scanDirectory(listOf(dir.path))
        assertEquals(expected, rows(repository.getAllMusic()))

        // A reversed path order shows that the play queue keeps the order it was given.
        val queue = repository.getAllMusic().sortedByDescending { it.path }
        repository.updatePlayQueue(queue)
        assertEquals(queue, repository.getPlayQueueMusics())
    }

    @Test
    fun fullScanShowsOnlySongsAsLongAsTheMinimumDuration() = runBlocking {
        mp3("short.mp3", 3).tagged("Short", "S", "S").refusedByRetriever()
        // With the minimum set to 1 second, the 108 ms MP3 falls below it and the 2 s WAV does
        // not.
        wav("long.wav", 2).tagged("Long", "L", "L").refusedByRetriever()
        // written where the scan reads it (App.context keeps the first test's Application)
        SettingsUtil.putInt(com.quamedex.bases.utils.App.context, "skip_audio_mode", "key_filter_song_second", 1)

        MusicFileUtil.scanAllPath(com.quamedex.bases.utils.App.context)
        // Both songs are stored in the database. Only the long one reaches musicFlow.
        assertEquals(listOf("Long", "Short"), repository.getAllMusic().map { it.title }.sorted())
        assertEquals(listOf("Long"), MusicFileUtil.musicFlow.value.map { it.title })
    }
}
