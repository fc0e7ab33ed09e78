/*
 * Plain immutable song record for the binder; reordering or adding constructor parameters changes
 * the parcel layout that external clients read.
 */
package cn.mellator.dofunmusic.bean.mp3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The song handed to external clients over the binder (MusicAutoSdkService, PlayerStatusListener),
 * written field by field in constructor order.
 */
@Parcelize
data class Song(
    val id: Long,
    val title: String,
    val showName: String,
    val album: String,
    val albumId: Long,
    val artist: String,
    val artistId: Long,
    val duration: Long,
    val data: String,
    val size: Long,
    val year: String,
    val genre: String?,
    val track: String?,
    val dateModified: Long
) : Parcelable {
    /**
     * One shared instance; clients can tell it apart from a real song by its id of -1.
     */
    companion object {
        /**
         * Sent when nothing is playing.
         */
        val EMPTY_SONG = Song(-1, "", "", "", -1, "", -1, 0, "", 0, "", null, null, 0)
    }
}
