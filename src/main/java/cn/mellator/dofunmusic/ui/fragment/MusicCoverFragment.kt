/*
 * Shows the play queue's covers in a horizontal carousel that displays one item at a time and
 * keeps it on the playing track. The list is loaded from the database's play queue in a coroutine
 * tied to the view lifecycle, not through the loader, whose MusicLoader returns an empty list.
 * Each carousel position change is stored and passed to the host activity, which must implement
 * CoverItemChangeListener. A name change reloads the list, and a playback reset scrolls back to
 * the current track.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.carousellayout.CarouselItemDecoration
import cn.mellator.dofunmusic.carousellayout.CarouselLayoutManager
import cn.mellator.dofunmusic.carousellayout.CarouselPostLayoutListener
import cn.mellator.dofunmusic.databinding.FragmentMusicCoverBinding
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.ui.adapter.MusicCoverAdapter
import com.tencent.mars.xlog.DFLog
import kotlinx.coroutines.launch
import loader.CompatResultLoader

class MusicCoverFragment : BaseListFragment<Music, MusicCoverAdapter>() {

    private lateinit var binding: FragmentMusicCoverBinding

    /**
     * Holds the last position reported by the carousel's item-changed callback.
     */
    private var currentPosition = 0

    private var itemChangeListener: CoverItemChangeListener? = null

    /**
     * Always yields an empty list; the cover data comes from loadCoverData instead.
     */
    class MusicLoader(context: Context) : CompatResultLoader<List<Music>>(context) {
        override fun loadInBackground(): List<Music>? {
            return emptyList()
        }
    }

    override fun onNameChanged(name: String) {
        super.onNameChanged(name)
        loadCoverData()
    }

    override fun onPlaybackReset() {
        super.onPlaybackReset()
        scrollToMusic(PlayerHelper.getCurrentMusic())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is cast unconditionally, so attaching to an activity that does not
        // implement CoverItemChangeListener throws.
        itemChangeListener = activity as CoverItemChangeListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMusicCoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateLoader(): Loader<List<Music>> {
        DFLog.d("MusicCoverFragment","loader")
        return MusicLoader(requireContext())
    }

    private fun loadCoverData() {
        // The coroutine is scoped to the view lifecycle, so it is cancelled when the view is
        // destroyed and never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val list = DatabaseRepository.getInstance().getPlayQueueMusics()
            // An empty queue hides the carousel and shows a placeholder. Tapping the placeholder
            // starts a folder scan.
            if (list.isEmpty()) {
                DFLog.d("MusicCoverFragment", "list is empty")
                binding.recyclerView.visibility = View.GONE
                binding.ivCoverEmpty.visibility = View.VISIBLE
            } else {
                //不为空则显示数据
                binding.recyclerView.visibility = View.VISIBLE
                binding.ivCoverEmpty.visibility = View.GONE
                adapter.replaceItems(list)
                // Scrolling happens after the items are replaced, so the lookup searches the new
                // list.
                scrollToMusic(PlayerHelper.getCurrentMusic())
            }
        }
    }

    override fun initAdapter() {
        // The adapter receives binding.recyclerView, so onCreateView must already have inflated
        // binding when this runs.
        setAdapter(MusicCoverAdapter(R.layout.item_cover, createBackStack(), binding.recyclerView))
    }

    override fun getLoaderId(): Int = 11

    override fun initViews() {
        val layoutManger =
            CarouselLayoutManager(RecyclerView.HORIZONTAL, false)
        layoutManger.setPostLayoutListener(
            CarouselPostLayoutListener()
        )
        // Limits the carousel to a single visible cover.
        layoutManger.maxVisibleItems = 1
        val decoration = CarouselItemDecoration()

        layoutManger.setOnItemChangedListener { position ->
            currentPosition = position
            itemChangeListener?.onItemChanged(position)
        }
        // 加载数据
        loadCoverData()

        binding.run {
            recyclerView.layoutManager = layoutManger
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(decoration)
            ivCoverEmpty.setOnClickListener {
                // Opens MainActivity with the "folder_scan" argument.
                MainActivity.start(requireActivity(), "folder_scan")
            }
        }
    }

    /**
     * Scans every item and compares ids, so if several items share the id, the last one wins. For
     * example, ids [7, 3, 9] with current id 3 give index 1 and scroll to position 1. Returns -1
     * without scrolling when no item matches.
     */
    private fun scrollToMusic(music: Music?): Int {
        var index = -1
        adapter.items.forEachIndexed { i, item ->
            item.run {
                if (music?.id == id) {
                    index = i
                }
            }
        }
        if (index == -1) return -1
        binding.recyclerView.scrollToPosition(index)
        return index
    }

    /**
     * These lifecycle callbacks only log the current number of adapter items.
     */
    override fun onPause() {
        super.onPause()
        DFLog.d("MusicCoverFragment", "onPause size = ${adapter.items.size}")
    }

    override fun onResume() {
        super.onResume()
        DFLog.d("MusicCoverFragment", "onResume size = ${adapter.items.size}")
    }

    override fun onStart() {
        super.onStart()
        DFLog.d("MusicCoverFragment", "onStart size = ${adapter.items.size}")
    }

    override fun onStop() {
        super.onStop()
        DFLog.d("MusicCoverFragment", "onStop size = ${adapter.items.size}")
    }

    /**
     * Implemented by the host activity to receive the carousel's new position after each item
     * change.
     */
    interface CoverItemChangeListener {
        fun onItemChanged(position: Int)
    }
}
