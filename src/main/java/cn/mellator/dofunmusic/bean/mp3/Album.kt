/*
 * An album's id, title and artist with its songs.
 */
package cn.mellator.dofunmusic.bean.mp3

import cn.mellator.dofunmusic.db.room.model.Music

data class Album(val albumId: Int, val album: String, val artist: String, val data: List<Music>)
