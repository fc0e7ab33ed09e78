package cn.mellator.dofunmusic.lyric

import cn.mellator.dofunmusic.lyric.bean.LyricRow
import java.io.InputStream

/**
 * Turns lyric text into rows in time order. With [keepUntimed] set, lines without a time tag (plain lyrics, as the
 * app writes them into a song's tag) are rows too. [title] and [artist] name the song the text belongs to.
 */
interface LyricParser {
    fun parse(input: InputStream, keepUntimed: Boolean, title: String?, artist: String?): List<LyricRow>
}
