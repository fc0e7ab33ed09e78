/*
 * Runs the API clients against a local DoFunServer that serves files from a temporary folder,
 * checking lyric lookup and upload counts, paged picture search, report counts and the error when
 * no server answers.
 */
package cn.mellator.dofunmusic.lyric

import api.ApiClient
import api.DoFunApi
import api.DoFunLyricReportManager
import api.DoFunRepository
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.AppTestBase
import cn.mellator.dofunmusic.bean.quamedex.LyricCountEntity
import cn.mellator.dofunmusic.bean.quamedex.LyricUploadEntity
import cn.mellator.dofunmusic.bean.quamedex.PictureUrlEntity
import cn.mellator.dofunmusic.bean.quamedex.QuameDexLyricRequestBody
import cn.mellator.dofunmusic.bean.quamedex.QuameDexPhotoEntity
import cn.mellator.dofunmusic.util.SettingsUtil
import ext.encode
import java.io.File
import java.io.IOException
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import server.DoFunServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DoFunServiceTest : AppTestBase() {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var server: DoFunServer

    private fun host(port: Int) =
        SettingsUtil.putString(App.getApp(), "Setting", "dofun_api_host", "http://127.0.0.1:$port")

    @Before
    fun start() {
        // Port 0 lets the system choose a free port, which is read back into the host setting;
        // this runs after AppTestBase's @Before and replaces its host.
        server = DoFunServer(tmp.root, 0)
        host(server.port)
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun lyricIsFoundBySongAndSingerAndAnUploadIsCountedWithoutReplacingIt() {
        File(tmp.root, "lyrics/Ann - Rain.lrc").writeText("[00:01.00]drops")
        val upload = LyricUploadEntity(songName = "Rain", singerName = "Ann", text = "[[00:05.00]other]".encode())
        // Two uploads for the same song answer 1 then 2, so each upload is counted.
        assertEquals(listOf("1", "2"), (1..2).map { ApiClient.uploadLyric(upload).blockingFirst().data })
        // Lower-case names still find the file, and its own text comes back, not the uploaded one.
        val found = DoFunApi.getLyric(QuameDexLyricRequestBody("", "ann", "rain")).blockingFirst()
        assertEquals("[00:01.00]drops", found.data!!.text)
        assertNull(DoFunApi.getLyric(QuameDexLyricRequestBody("", "Bob", "Rain")).blockingFirst().data)
    }

    @Test
    fun pictureSearchPagesThroughAllResults() {
        val dir = File(tmp.root, "pictures/Ann - Rain").apply { mkdirs() }
        (1..3).forEach { File(dir, "$it.png").writeBytes(byteArrayOf(it.toByte())) }
        // The uploaded URL becomes a fourth result after the three stored pictures.
        DoFunRepository.uploadPictureUrl(PictureUrlEntity("Rain", "Ann", "http://img.example/4.jpg")).blockingFirst()
        val entity = QuameDexPhotoEntity(singerName = "Ann", songName = "Rain", size = 2)
        val records = ArrayList<String>()
        while (true) {
            // With size 2 and a total of 4 the loop reads two pages: 1.png and 2.png, then 3.png
            // and 4.jpg.
            val page = DoFunRepository.searchPictures(entity).blockingFirst()
            assertTrue(page.isSuccess())
            entity.total = page.data!!.total
            records += page.data!!.records
            if (!entity.hasNext()) break
            entity.next()
        }
        assertEquals(4, entity.total)
        assertEquals(listOf("1.png", "2.png", "3.png", "4.jpg"), records.map { it.substringAfterLast('/') })
        // records[1] is a URL the test server serves, so reading it gives the single byte written
        // to 2.png.
        assertArrayEquals(byteArrayOf(2), URL(records[1]).readBytes())
    }

    @Test
    fun reportsAreCounted() {
        DoFunLyricReportManager.postCompletedReport(LyricCountEntity("7")).blockingFirst()
        // The first report makes the count 1, so the second answers 2.
        assertEquals("2", DoFunLyricReportManager.postCompletedReport(LyricCountEntity("7")).blockingFirst().data)
        assertTrue(DoFunLyricReportManager.postErrorReport(QuameDexLyricRequestBody("7", "", "")).blockingFirst().isSuccess())
    }

    @Test
    fun nobodyListeningEndsInError() {
        // The socket closes as soon as its port is read, so nothing listens on that port.
        host(ServerSocket(0).use { it.localPort })
        val observer = DoFunApi.getLyric(QuameDexLyricRequestBody("", "Ann", "Rain")).test()
        // await returns once the call ends or 20 s pass.
        observer.await(20, TimeUnit.SECONDS)
        observer.assertError(IOException::class.java)
    }
}
