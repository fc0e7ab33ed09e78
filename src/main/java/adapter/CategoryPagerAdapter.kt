/*
 * Supplies the pages of a FragmentStatePagerAdapter, one per Library, and picks each page's
 * fragment by Library.type. Fragments are remembered per position through weak references: getItem
 * fills them, instantiateItem replaces them with the instance the pager actually shows, and
 * destroyItem clears them. A cached fragment that is still alive is returned instead of being
 * built again. getItemPosition maps a fragment back to a page by its class name and returns
 * POSITION_NONE otherwise, so the pager drops pages that are no longer listed.
 */
package adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import cn.mellator.dofunmusic.bean.misc.Library
import cn.mellator.dofunmusic.ui.fragment.CategoryFragment
import cn.mellator.dofunmusic.ui.fragment.ChildHolderFragment

import java.lang.ref.WeakReference

import base.BaseFragment

class CategoryPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private var libraries: List<Library> = ArrayList()
    private val fragmentRefs: MutableMap<Int, WeakReference<Fragment>> = HashMap()
    private var parentId = -1
    private var filterValue: String? = null
    private var filterName: String? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        val ref = fragmentRefs[position]
        if (ref != null) {
            ref.clear()
        }
    }

    override fun getCount(): Int {
        return libraries.size
    }

    override fun getItem(position: Int): Fragment {
        if (position >= libraries.size) {
            // A position past the list gets an empty Fragment instead of an index error.
            return Fragment()
        }
        var ref = fragmentRefs[position]
        val cacheFragment: Fragment? = if (ref != null) ref.get() else null
        if (cacheFragment != null) {
            return cacheFragment
        }
        val library = libraries[position]
        val categoryType = library.type
        var fragment: BaseFragment?
        when (categoryType) {
            // Type 0 and any unknown type give CategoryFragment.
            0 -> fragment = CategoryFragment()
            // With no parentId and no filterName the plain constructor is used; otherwise the
            // stored parent and filter values are passed to newInstance.
            1 -> fragment =
                if (parentId == -1 && filterName == null) ChildHolderFragment() else ChildHolderFragment.newInstance(
                    parentId,
                    filterName,
                    filterValue
                )

            else -> fragment = CategoryFragment()
        }
        // A weak reference, so the cache does not keep a fragment alive after the pager releases
        // it.
        ref = WeakReference(fragment)
        fragmentRefs[position] = ref
        return fragment
    }

    override fun getItemPosition(obj: Any): Int {
        val count = libraries.size
        for (i in 0 until count) {
            val library = libraries[i]
            // Compares fully qualified names, and the first match wins, so two libraries sharing a
            // className both map to the lower index.
            if (library.className == obj.javaClass.name) {
                return i
            }
        }
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return libraries[position].title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The super call may return a fragment restored from saved state rather than one built by
        // getItem, so the cached reference is replaced with the instance actually shown.
        val fragment = super.instantiateItem(container, position) as Fragment
        var ref = fragmentRefs[position]
        if (ref != null) {
            ref.clear()
        }
        ref = WeakReference(fragment)
        fragmentRefs[position] = ref
        return fragment
    }
}
