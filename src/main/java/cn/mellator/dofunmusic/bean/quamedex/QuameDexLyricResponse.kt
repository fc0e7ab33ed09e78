/*
 * Holds an Int id, singer and song names, and lrc and text strings.
 */
package cn.mellator.dofunmusic.bean.quamedex

data class QuameDexLyricResponse(
    val id:Int,
    val lrc:String,
    val singerName:String,
    val songName:String,
    val text: String
)
