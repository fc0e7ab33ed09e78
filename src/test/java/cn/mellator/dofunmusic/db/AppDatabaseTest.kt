/*
 * Exercises the Room database two ways: an in-memory instance for the DAO calls, and a hand-built
 * version 6 file that the app's own opening code must migrate.
 */
package cn.mellator.dofunmusic.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import cn.mellator.dofunmusic.db.room.AppDatabase
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.db.room.model.PlayQueues
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import cn.mellator.dofunmusic.AppTestBase

class AppDatabaseTest : AppTestBase() {
    /**
     * The title is built from the path, so songs are told apart by path alone.
     */
    private fun song(path: String) = Music(title = "t$path", artist = "a", album = "b", duration = "1000",
        path = path, date = null, year = null, isLocal = true)

    @Test
    fun batchOfNewSongsInsertsWhole() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        db.getMusicDao().insertAll(listOf(song("/x/1.mp3"), song("/x/2.mp3"), song("/x/3.mp3")))
        val all = db.getMusicDao().getAll()
        // Autoincrement ids start at 1 and follow insertion order, so the three-song batch gets 1,
        // 2 and 3.
        assertEquals(listOf(1L, 2L, 3L), all.map { it.id })
        val second = db.getMusicDao().findByPath("/x/2.mp3")!!
        // copy keeps id 2, so update changes that row instead of adding one.
        db.getMusicDao().update(second.copy(picUrl = "p"))
        assertEquals("p", db.getMusicDao().findById(2)!!.picUrl)
        db.getPlayQueuesDao().insertAll(all.map { PlayQueues(songId = it.id, localPath = it.path) })
        assertEquals(3, db.getPlayQueuesDao().getAll().size)
        db.getMusicDao().deleteAll()
        assertEquals(0, db.getMusicDao().getAll().size)
        db.close()
    }

    @Test
    fun version6FileMigratesKeepingRows() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Written with plain SQLite so the file holds the old schema, where PlayQueues has no
        // localPath column yet.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("aplayer.db").apply { parentFile!!.mkdirs() }, null).apply {
            execSQL("CREATE TABLE Music (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT NOT NULL, artist TEXT NOT NULL, album TEXT NOT NULL, duration TEXT NOT NULL, path TEXT NOT NULL, date TEXT, year TEXT, isLocal INTEGER NOT NULL, picUrl TEXT)")
            execSQL("CREATE TABLE PlayQueues (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, songId INTEGER NOT NULL)")
            execSQL("INSERT INTO Music (title, artist, album, duration, path, isLocal) VALUES ('t', 'a', 'b', '1000', '/x/1.mp3', 1)")
            // Setting version writes SQLite's user_version, which Room reads as the schema version
            // to migrate from.
            version = 6
            close()
        }
        // getDatabase keeps its instance in the static field AppTestBase closes after the test, so
        // it is not closed here.
        val db = AppDatabase.getDatabase(app)
        assertEquals("/x/1.mp3", db.getMusicDao().findById(1)!!.path)
        db.getPlayQueuesDao().insertAll(listOf(PlayQueues(songId = 1, localPath = "/x/1.mp3")))
        // Reading localPath back shows the migration added that column to PlayQueues.
        assertEquals("/x/1.mp3", db.getPlayQueuesDao().getAll()[0].localPath)
    }
}
