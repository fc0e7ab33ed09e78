package cn.mellator.dofunmusic.bean.quamedex

/**
 * songName precedes singerName, the reverse of QuameDexLyricRequestBody; prefer named arguments.
 */
data class LyricUploadEntity(
    val songName:String,
    val singerName:String,
    val text:String
)
