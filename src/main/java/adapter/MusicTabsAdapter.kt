/*
 * Builds ViewPager2 tabs for one Music, picking each fragment by comparing the tab title with
 * fixed strings and passing the same Music, which may be null, to every fragment. Page ids are
 * title hashes, and containsItem accepts exactly the ids of the current titles.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.ui.fragment.LyricDetailsFragment
import cn.mellator.dofunmusic.ui.fragment.SongDetailFragment

class MusicTabsAdapter(
    activity: FragmentActivity,
    private val fragmentsNameList: List<String>,
    private val music: Music?
) : FragmentStateAdapter(activity) {

    /**
     * Ids of fragments created so far.
     */
    private val itemIds = HashSet<Long>()

    override fun containsItem(itemId: Long): Boolean {
        return fragmentsNameList.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        itemIds.add(fragmentsNameList[position].hashCode().toLong())
        // A title matching neither string still gets a SongDetailFragment.
        return when (fragmentsNameList[position]) {
            "标签" -> SongDetailFragment.newInstance(music)
            "歌词" -> LyricDetailsFragment.newInstance(music)
            else -> SongDetailFragment.newInstance(music)
        }
    }

    override fun getItemCount(): Int {
        return fragmentsNameList.size
    }

    override fun getItemId(position: Int): Long {
        // Uses the same hashing as containsItem, so a page stays valid while its title remains in
        // the list.
        return fragmentsNameList[position].hashCode().toLong()
    }
}
