/*
 * Groups a string song id with the singer and song names.
 */
package cn.mellator.dofunmusic.bean.quamedex

data class QuameDexLyricRequestBody(
    val songId:String,
    val singerName:String,
    val songName:String
)
