/*
 * Wraps the shared AppDatabase in a single repository whose suspend methods run DAO work on
 * Dispatchers.IO; changeMusicData does not switch dispatchers and runs on the caller's context.
 * The play queue is kept as PlayQueues rows holding song ids and paths. Reading the queue maps
 * those paths back to Music rows, so entries without a path or a matching song are dropped. The
 * last played song is found through a path kept in SettingsUtil.
 */
package cn.mellator.dofunmusic.db.room

import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.db.room.model.PlayQueues
import cn.mellator.dofunmusic.util.SettingsUtil

import com.tencent.mars.xlog.DFLog

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description: Room核心类
 */
class DatabaseRepository private constructor() {
    /**
     * The database is opened with the application context the first time getInstance creates the
     * repository.
     */
    private val database = AppDatabase.getDatabase(App.getApp().applicationContext)
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val TAG = "DatabaseRepository"

    // ---------- 歌曲相关的操作 ----------

    suspend fun changeMusicData(id:Long,title:String,album:String,artist:String,picUrl:String?) {
        // An unknown id yields null and no update happens. A null picUrl keeps the stored picture,
        // while the other fields are always overwritten.
        val data = database.getMusicDao().findById(id)
        data?.title = title
        data?.album = album
        data?.artist = artist
        if (picUrl != null) {
            data?.picUrl = picUrl
        }
        if (data != null) {
            database.getMusicDao().update(data)
        }
    }

    suspend fun deleteAllMusic() {
        withContext(Dispatchers.IO) {
            database.getMusicDao().deleteAll()
        }
    }

    suspend fun getAllMusic(): List<Music> {
        return withContext(Dispatchers.IO) {
            database.getMusicDao().getAll()
        }
    }

    suspend fun getPlayQueueMusics(): List<Music> = withContext(Dispatchers.IO) {
        // The queue order follows the order returned by getAll. Rows with a null localPath, such
        // as rows created before the 6→7 column existed, are skipped.
        val paths = database.getPlayQueuesDao().getAll().map { it.localPath }
        paths.mapNotNull { path ->
            path?.let { database.getMusicDao().findByPath(it) }
        }
    }

    suspend fun getLastPlaySong(): Music? {
        return withContext(Dispatchers.IO) {
            val lastSongPath = SettingsUtil.getString(App.getApp(), "last_name", "key_song_path", "")
            // An empty string is the default used when no path was saved, so the lookup is skipped
            // and null is returned.
            if (lastSongPath == "") {
                DFLog.e(TAG, "lastSongPath is null or empty")
                return@withContext null
            }
            database.getMusicDao().findByPath(lastSongPath)
        }
    }

    suspend fun addAllMusic(list: List<Music>) {
        withContext(Dispatchers.IO) {
            database.getMusicDao().insertAll(list)
        }
    }

    suspend fun updateAllMusic(list: List<Music>) {
        withContext(Dispatchers.IO) {
            // Each song is updated with its own DAO call, not in one batch.
            list.forEach { database.getMusicDao().update(it) }
        }
    }

    suspend fun insertMusic(music: Music) {
        withContext(Dispatchers.IO) {
            database.getMusicDao().insert(music)
        }
    }

    suspend fun updatePlayQueue(list: List<Music>?) {
        withContext(Dispatchers.IO) {
            // The old queue is always cleared first, so a null or empty list leaves the queue
            // empty.
            database.getPlayQueuesDao().deleteAll()
            if (!list.isNullOrEmpty()) {
                // Each queued song keeps its id and path, in list order.
                val entries = list.map { PlayQueues(songId = it.id, localPath = it.path) }
                database.getPlayQueuesDao().insertAll(entries)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: DatabaseRepository? = null

        @JvmStatic
        fun getInstance(): DatabaseRepository {
            // The same double-checked locking as in AppDatabase ensures that only one repository
            // is ever created.
            return instance ?: synchronized(this) {
                instance ?: DatabaseRepository().also { instance = it }
            }
        }
    }
}
