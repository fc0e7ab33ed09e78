package cn.mellator.dofunmusic.db.room.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * One queue entry per row; localPath stays null unless given.
 */
@Entity
@Parcelize
data class PlayQueues(
    @PrimaryKey(autoGenerate = true)
    val id:Long = 0,
    val songId:Long,
    val localPath:String? = null
):Parcelable
