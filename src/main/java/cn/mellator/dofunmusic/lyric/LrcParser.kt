package cn.mellator.dofunmusic.lyric

import cn.mellator.dofunmusic.lyric.bean.LyricRow
import java.io.InputStream

/**
 * LRC text: "[mm:ss.xx]" time tags (several on one line give the line at each time), an "[offset:ms]" tag (a
 * positive offset shows the lines earlier) and header tags such as "[ti:...]", which give no row. An untimed line
 * kept by keepUntimed shows from the time of the line before it.
 */
class LrcParser : LyricParser {
    override fun parse(input: InputStream, keepUntimed: Boolean, title: String?, artist: String?): List<LyricRow> {
        val rows = ArrayList<LyricRow>()
        var offset = 0
        var last = 0
        input.bufferedReader().useLines { lines ->
            lines.forEach { line ->
                var rest = line.trim()
                val times = ArrayList<Int>()
                var tagged = false
                while (rest.startsWith("[")) {
                    val end = rest.indexOf(']')
                    if (end < 0) break
                    val tag = rest.substring(1, end)
                    val match = TIME.matchEntire(tag)
                    if (match != null) {
                        val (min, sec, fraction) = match.destructured
                        times.add(min.toInt() * 60000 + sec.toInt() * 1000 + (fraction + "00").take(3).toInt())
                    } else if (tag.startsWith("offset:", true)) {
                        offset = tag.substring(7).trim().toIntOrNull() ?: offset
                    }
                    tagged = true
                    rest = rest.substring(end + 1).trim()
                }
                if (rest.isEmpty()) return@forEach
                if (times.isNotEmpty()) {
                    times.forEach { rows.add(LyricRow(it, rest)) }
                    last = times.last()
                } else if (!tagged && keepUntimed) {
                    rows.add(LyricRow(last, rest))
                }
            }
        }
        return rows.map { LyricRow((it.time - offset).coerceAtLeast(0), it.content) }.sortedBy { it.time }
    }

    companion object {
        private val TIME = Regex("(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?")
    }
}
