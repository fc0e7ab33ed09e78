/*
 * Groups one path's songs; count is stored as passed, not computed from songs.
 */
package cn.mellator.dofunmusic.bean.mp3

import cn.mellator.dofunmusic.db.room.model.Music

/**
 * Built with songs and read as data: both name the folder's songs.
 */
data class Folder(val name: String, val count: Int, val path: String, val songs: List<Music>) {
    val data: List<Music>
        get() = songs
}
