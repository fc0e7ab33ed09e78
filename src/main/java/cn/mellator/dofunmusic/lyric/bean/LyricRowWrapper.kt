package cn.mellator.dofunmusic.lyric.bean

/**
 * The line showing now. The two shared instances say there is no lyric, or that it is still being looked for;
 * callers tell them apart by identity.
 */
class LyricRowWrapper(val lineOne: LyricRow? = null) {
    companion object {
        @JvmField
        val LYRIC_WRAPPER_NO = LyricRowWrapper()

        @JvmField
        val LYRIC_WRAPPER_SEARCHING = LyricRowWrapper()
    }
}
