/*
 * Shows the music library as four tabbed pages: all songs, folders, singers and albums.
 * onViewCreated fills the shared title list, which also feeds the pager adapter created on first
 * access, and links the tabs to the pager with TabLayoutMediator. Swiping is turned off, so pages
 * change only when a tab's custom view is clicked and scrolls the pager. Two header icons send the
 * user to the home screen or open the settings page.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import adapter.LibraryPagerAdapter
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.FragmentCategoryBinding
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.util.DebouncedClickListener
import cn.mellator.dofunmusic.util.PagerUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import base.BaseFragment

class CategoryFragment : BaseFragment() {
    private lateinit var binding: FragmentCategoryBinding
    /**
     * The same list is handed to each LibraryPagerAdapter, so it must be filled before the pager
     * is first read.
     */
    private val categoryTitleList: MutableList<String> = ArrayList()
    private val categoryFragmentAdapter
        get() = LibraryPagerAdapter(this, categoryTitleList)
    /**
     * This is first read in onViewCreated after binding is inflated, and the first read for each
     * view assigns that view's pager a new adapter.
     */
    private val categoryPager
        get() = binding.viewPager.apply {
            if (adapter == null) adapter = categoryFragmentAdapter
        }
    private val categoryTabLayout
        get() = binding.tabLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = listOf(
            requireActivity().getString(R.string.all_songs),
            requireActivity().getString(R.string.folder),
            requireActivity().getString(R.string.singer),
            requireActivity().getString(R.string.album)
        )
        // Clearing first stops titles from doubling when the view is recreated for the same
        // fragment.
        categoryTitleList.clear()
        categoryTitleList.add(titles[0])
        categoryTitleList.add(titles[1])
        categoryTitleList.add(titles[2])
        categoryTitleList.add(titles[3])
        // The first read of categoryPager here attaches the adapter, so attach() sees four pages
        // and calls this block once per tab.
        val mediator = TabLayoutMediator(
            categoryTabLayout,
            categoryPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setCustomView(R.layout.nav_tab)
            tab.customView?.findViewById<AppCompatTextView>(R.id.tv_nav_tab)?.text =
                categoryTitleList[position]
            tab.customView?.setOnClickListener {
                onTabClicked(tab, it)
            }
        }
        mediator.attach()
        // With four pages, a limit of 3 keeps every page alive whichever one is showing.
        categoryPager.offscreenPageLimit = 3
        // Swipes are ignored; only tab clicks move the pager.
        categoryPager.isUserInputEnabled = false
        binding.ivHome.setOnClickListener {
            onHomeClicked(it)
        }
        // Opens settings only when the host is MainActivity and does nothing inside any other
        // activity.
        binding.ivSet.setOnClickListener(DebouncedClickListener {
            val activity = requireActivity()
            if (activity is MainActivity) activity.showSettingFragment()
        })
    }

    private fun onHomeClicked(view: View) {
        // Brings up the home screen, leaving this app in the background.
        val startHome = Intent(Intent.ACTION_MAIN)
        startHome.addCategory(Intent.CATEGORY_HOME)
        startHome.addCategory(Intent.CATEGORY_DEFAULT)
        startHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(startHome)
    }

    private fun onTabClicked(tab: TabLayout.Tab, view: View) {
        // Scrolls the pager to the clicked tab's position through PagerUtil.
        PagerUtil.smoothScrollTo(
            categoryPager,
            tab.position,
            10L
        )
    }
}
