/*
 * Shows the play queue as a list, reading it from DatabaseRepository in coroutines rather than
 * through the loader: PlayQueueLoader returns an empty list and onLoadFinished does nothing.
 * onCreateView inflates the binding, then initView sets up the RecyclerView and adapter and starts
 * the first load through initPlayQueue. onPlayListChanged reloads the list when the "PlayQueues"
 * list changes. Each load either shows the empty layout or fills the adapter, scrolls to the
 * current track and sets the title from the stored play name.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.DialogPlayqueueBinding
import cn.mellator.dofunmusic.db.room.DatabaseRepository
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.ui.adapter.PlayQueueAdapter
import cn.mellator.dofunmusic.ui.widget.SpacingItemDecoration
import cn.mellator.dofunmusic.util.SettingsUtil
import com.tencent.mars.xlog.DFLog
import kotlinx.coroutines.launch
import loader.CompatResultLoader

class PlayQueueFragment : BaseListFragment<Music, PlayQueueAdapter>() {

    // The queue is read from DatabaseRepository, so this loader yields nothing.
    class PlayQueueLoader(context: Context) : CompatResultLoader<List<Music>>(context) {
        override fun loadInBackground(): List<Music> {
            return emptyList()
        }
    }

    /**
     * Assigned in onCreateView; reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: DialogPlayqueueBinding

    private val binding get() = _binding

    /**
     * Runs in the fragment's lifecycleScope. An empty queue returns early, before the title or the
     * adapter data is touched.
     */
    private fun initPlayQueue() {
        lifecycleScope.launch {
            val playQueueMusics = DatabaseRepository.getInstance().getPlayQueueMusics()
            if (playQueueMusics.isEmpty()) {
                binding.playqueueRecyclerview.visibility = View.GONE
                binding.layoutQueueEmpty.visibility = View.VISIBLE
                DFLog.d(TAG, "play queue is empty")
                return@launch
            }
            val lastPath = SettingsUtil.getString(
                App.getApp(),
                "last_name",
                "key_play_name",
                null
            )
            // The title is the text after the last slash, so "/sdcard/Music/Rock" gives "Rock".
            // With no slash, lastIndexOf is -1 and the whole string is kept.
            binding.tvTitle.text = if (lastPath != null) {
                lastPath.substring(lastPath.lastIndexOf("/") + 1)
            } else
                requireActivity().getString(R.string.all_songs)
            binding.playqueueRecyclerview.visibility = View.VISIBLE
            binding.layoutQueueEmpty.visibility = View.GONE
            adapter.data = playQueueMusics
            val playingMusic = PlayerHelper.getCurrentMusic()
            // A current track with a negative id skips the scroll. When there is no current track,
            // the scroll still runs.
            if (playingMusic != null && playingMusic.id < 0) return@launch
            binding.playqueueRecyclerview.locateCurrentMusic(playQueueMusics)
        }
    }

    private fun onScanClick(view: View) {
        MainActivity.start(requireActivity(), "folder_scan")
    }

    override fun onPlayListChanged(name: String) {
        DFLog.d(TAG, "onPlayListChanged name = $name")
        super.onPlayListChanged(name)
        // Only this name triggers a reload; any other name only reaches super.
        if (name == "PlayQueues") {
            // Unlike initPlayQueue, this sets the title last, so the negative-id return also
            // leaves the title unchanged.
            viewLifecycleOwner.lifecycleScope.launch {
                val playQueueMusics = DatabaseRepository.getInstance().getPlayQueueMusics()
                if (playQueueMusics.isEmpty()) {
                    binding.playqueueRecyclerview.visibility = View.GONE
                    binding.layoutQueueEmpty.visibility = View.VISIBLE
                    return@launch
                }
                binding.playqueueRecyclerview.visibility = View.VISIBLE
                binding.layoutQueueEmpty.visibility = View.GONE
                adapter.data = playQueueMusics
                val playingMusic = PlayerHelper.getCurrentMusic()
                if (playingMusic != null && playingMusic.id < 0) return@launch
                binding.playqueueRecyclerview.locateCurrentMusic(playQueueMusics)
                val lastPath = SettingsUtil.getString(
                    App.getApp(),
                    "last_name",
                    "key_play_name",
                    null
                )
                binding.tvTitle.text = if (lastPath != null) {
                    lastPath.substring(lastPath.lastIndexOf("/") + 1)
                } else
                    requireActivity().getString(R.string.all_songs)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The adapter is refreshed first because locateCurrentMusic then reads adapter.data.
        adapter.refresh()
        binding.playqueueRecyclerview.locateCurrentMusic(adapter.data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogPlayqueueBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Left empty because the list data arrives through initPlayQueue and onPlayListChanged, not
     * through the loader.
     */
    override fun onLoadFinished(loader: Loader<List<Music>>, list: List<Music>?) {
    }

    override fun createLoader(): Loader<List<Music>> {
        return PlayQueueLoader(requireContext())
    }

    override fun getLoaderId(): Int = 12

    override fun onLoaderReset(loader: Loader<List<Music>>) {
        super.onLoaderReset(loader)
    }

    override fun initAdapter() {
        adapter = PlayQueueAdapter(
            R.layout.item_playqueue
        )
    }

    override fun initView() {
        // Requires onCreateView and initAdapter to have run, since binding and the
        // adapter depend on them.
        binding.playqueueRecyclerview.adapter = adapter
        binding.playqueueRecyclerview.layoutManager =
            LinearLayoutManager(
                context
            )
        binding.playqueueRecyclerview.itemAnimator = DefaultItemAnimator()
        binding.playqueueRecyclerview.addItemDecoration(SpacingItemDecoration(10))
        adapter.setItemListener(PlayQueueItemListener())
        initPlayQueue()
        binding.btScan.setOnClickListener { this.onScanClick(it) }
        // adapter.data may still be empty here if the coroutine in initPlayQueue has not yet
        // assigned it. initPlayQueue calls locateCurrentMusic itself once the data arrives.
        binding.playqueueRecyclerview.locateCurrentMusic(adapter.data)
    }
}
