package cn.mellator.dofunmusic.lyric.bean

import java.util.Locale

/**
 * One line of a lyric, shown from [time] (ms into the song). Its string form is the LRC line it stands for,
 * "[mm:ss.xx]" and the text, as LrcParser reads it back.
 */
class LyricRow(val time: Int, val content: String) {
    override fun toString() = "[%02d:%02d.%02d]%s".format(Locale.ROOT, time / 60000, time / 1000 % 60, time % 1000 / 10, content)
}

/**
 * Index of the row showing at [time]: the last one that starts at or before it, -1 before the first.
 */
internal fun List<LyricRow>.indexAt(time: Int): Int {
    var low = 0
    var high = size - 1
    var found = -1
    while (low <= high) {
        val mid = (low + high) ushr 1
        if (this[mid].time <= time) {
            found = mid
            low = mid + 1
        } else {
            high = mid - 1
        }
    }
    return found
}
