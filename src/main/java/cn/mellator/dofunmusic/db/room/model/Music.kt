/*
 * Describes a song as a Room table row that can be passed in Parcels, and derives its MediaStore
 * audio content Uri from the row's id.
 */
package cn.mellator.dofunmusic.db.room.model

import android.content.ContentUris
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity
@Parcelize
data class Music(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    var title: String,
    var artist: String,
    var album: String, val duration: String,
    val path: String, val date: String?, val year: String?, val isLocal: Boolean,
    var picUrl: String? = null
) : Parcelable {
    /**
     * 获取歌曲的本地 Uri
     */
    fun getContentUri(): Uri {
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // The id becomes the last path segment, so id 42 yields the external audio content Uri
        // ending in /42.
        return ContentUris.withAppendedId(uri, id)
    }

}
