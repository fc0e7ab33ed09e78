/*
 * Room DAO that only writes the play queue in bulk and only reads it in full. It offers no per-row
 * update or delete.
 */
package data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import cn.mellator.dofunmusic.db.room.model.PlayQueues

/**
 * PlayQueues table access; PlayQueuesDaoImpl holds the statements.
 */
@Dao
interface PlayQueueDao {
    @Insert
    suspend fun insertAll(playQueues: List<PlayQueues>)

    @Query("DELETE  FROM PlayQueues")
    suspend fun deleteAll()

    @Query("SELECT * FROM PlayQueues")
    suspend fun getAll(): List<PlayQueues>
}
