/*
 * An artist's id and name with that artist's songs.
 */
package cn.mellator.dofunmusic.bean.mp3

import cn.mellator.dofunmusic.db.room.model.Music

data class Artist(val artistId: Int, val artist: String, val data: List<Music>)
