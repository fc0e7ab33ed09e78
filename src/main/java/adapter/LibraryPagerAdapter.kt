/*
 * Builds ViewPager2 pages from a list of titles, matching each title against localized string
 * resources to choose a fragment; a title that matches none gets FolderFragment. Page ids are
 * title hashes, and containsItem accepts the id of any listed title.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.ui.fragment.AlbumFragment
import cn.mellator.dofunmusic.ui.fragment.ArtistFragment
import cn.mellator.dofunmusic.ui.fragment.FolderFragment
import cn.mellator.dofunmusic.ui.fragment.SongFragment

class LibraryPagerAdapter(fragment: Fragment, private val fragmentsNameList: List<String>): FragmentStateAdapter(fragment) {
    /**
     * Records the hash of each title whose fragment has been created.
     */
    private val itemIds = HashSet<Long>()

    override fun containsItem(itemId: Long): Boolean {
        // For titles [A, B] only A.hashCode() and B.hashCode() are accepted, so a page whose title
        // has been removed is discarded.
        return fragmentsNameList.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        itemIds.add(fragmentsNameList[position].hashCode().toLong())
        // Each title is compared with getString results from the current locale, so titles must
        // come from the same resources.
        return when (fragmentsNameList[position]) {
            App.getApp().getString(R.string.all_songs) -> SongFragment()
            App.getApp().getString(R.string.folder) -> FolderFragment()
            App.getApp().getString(R.string.singer) -> ArtistFragment()
            App.getApp().getString(R.string.album) -> AlbumFragment()
            else -> FolderFragment()
        }
    }

    override fun getItemCount(): Int {
        return fragmentsNameList.size
    }

    /**
     * The id is the title's hash, so duplicate titles collide. containsItem knows the ids of all
     * listed titles, so pages restored from saved state are kept.
     */
    override fun getItemId(position: Int): Long {
        return fragmentsNameList[position].hashCode().toLong()
    }
}
