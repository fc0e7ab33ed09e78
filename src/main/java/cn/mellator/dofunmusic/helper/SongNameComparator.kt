package cn.mellator.dofunmusic.helper

import cn.mellator.dofunmusic.db.room.model.Music
import java.text.Collator

/**
 * Orders songs by title with the locale's collator.
 */
class SongNameComparator : Comparator<Music> {
    private val collator = Collator.getInstance()

    override fun compare(o1: Music, o2: Music): Int = collator.compare(o1.title, o2.title)
}
