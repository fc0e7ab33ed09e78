/*
 * Room DAO for the Music table. Every operation is a suspend function, so it must be called from a
 * coroutine, and Room runs the query off the calling thread. The finders return null when no row
 * matches.
 */
package data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.mellator.dofunmusic.db.room.model.Music

/**
 * Music table access; MusicDaoImpl holds the statements.
 */
@Dao
interface MusicDao {
    @Insert
    suspend fun insert(song: Music)

    @Insert
    suspend fun insertAll(songs: List<Music>)

    @Update
    suspend fun update(song: Music)

    @Query("DELETE FROM Music")
    suspend fun deleteAll()

    @Query("SELECT * FROM Music WHERE path = :path")
    suspend fun findByPath(path: String): Music?

    @Query("SELECT * FROM Music")
    suspend fun getAll(): List<Music>

    @Query("SELECT * FROM Music WHERE id = :id")
    suspend fun findById(id: Long): Music?
}
