package cn.mellator.dofunmusic.bean.quamedex

/**
 * The id is a String here, while QuameDexLyricResponse uses an Int id.
 */
data class LyricCountEntity(
    val id:String
)
