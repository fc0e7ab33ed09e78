/*
 * Pairs a picture URL with the song and singer names it belongs to.
 */
package cn.mellator.dofunmusic.bean.quamedex

data class PictureUrlEntity(
    val songName:String,
    val singerName:String,
    val url:String
)
