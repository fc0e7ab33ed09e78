package cn.mellator.dofunmusic.helper

import cn.mellator.dofunmusic.db.room.model.Music

/**
 * Orders songs by their date text, oldest first; songs without a date come first.
 */
class SongDateComparator : Comparator<Music> {
    override fun compare(o1: Music, o2: Music): Int = compareValues(o1.date, o2.date)
}
