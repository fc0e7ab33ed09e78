/*
 * Shows the songs of one album, artist or folder, picked out of the in-memory music list by the
 * type, key and title passed to newInstance. initData reads those arguments and builds the adapter
 * and multi-choice. A loader builds the list in the background through buildMusicList and then
 * sortMusicList, and onLoadFinished puts the result into the adapter. A broadcast registered in
 * onCreate and unregistered in onDestroy re-filters the music list and restarts that loader.
 * Tapping a song records the category and a name in settings, then hands the whole shown list to
 * the player, starting at the tapped position.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.FragmentChildHolderBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.helper.SongDateComparator
import cn.mellator.dofunmusic.helper.SongNameComparator
import cn.mellator.dofunmusic.misc.handler.MsgHandler
import listener.BackListener
import cn.mellator.dofunmusic.service.MusicService
import cn.mellator.dofunmusic.ui.adapter.ChildHolderAdapter
import cn.mellator.dofunmusic.ui.misc.MultiChoice
import cn.mellator.dofunmusic.util.CommandUtil
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.SettingsUtil

import com.tencent.mars.xlog.DFLog

import java.lang.ref.WeakReference
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listener.AdapterListener
import loader.CompatResultLoader

class ChildHolderFragment : BaseListFragment<Music, ChildHolderAdapter>() {

    companion object {
        /**
         * The argument keys "key", "type" and "title" are the ones initData reads back. Types 1, 2
         * and 3 select album, artist or folder grouping in buildMusicList; any other type yields
         * an empty list there.
         */
        fun newInstance(type: Int, key: String?, title: String?): ChildHolderFragment {
            val bundle = Bundle()
            bundle.putString("key", key)
            bundle.putInt("type", type)
            bundle.putString("title", title)
            val fragment = ChildHolderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val refreshHandler: MsgHandler by lazy {
        MsgHandler(this)
    }

    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Filtering runs on the IO dispatcher. The loader restart happens back on the
            // launching dispatcher, after the filter has finished, so the reload reads the
            // filtered list. The fragment's scope, not the view's, so a broadcast also reaches a
            // fragment whose view is gone.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val duration = SettingsUtil.getInt(
                        requireContext(),
                        "skip_audio_mode",
                        "key_filter_song_second",
                        0
                    )
                    MusicFileUtil.filterMusicList(duration)
                }
                loaderManager.restartLoader(loaderId, null, this@ChildHolderFragment)
            }
        }
    }

    /**
     * key, title and musicType hold these defaults only until initData replaces them from the
     * arguments.
     */
    private var key: String = ""
    private var title: String = ""
    private var musicType = 0
    /**
     * Fixed id shared by getLoaderId and the restartLoader call in the broadcast receiver.
     */
    private val loaderId = 7
    private var backListener: BackListener? = null
    /**
     * Starts true so the first onResume does not rebuild what onCreateView already set up; from
     * then on, each later resume rebuilds.
     */
    private var paused = true
    /**
     * Lazy, so every onCreateView call returns the same inflated root, and initData can reach the
     * RecyclerView before the view is attached.
     */
    private val binding: FragmentChildHolderBinding by lazy {
        FragmentChildHolderBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Regroups the whole current music list on each call and returns one group. An empty key gives
     * an empty list for every type, even for album and artist, which look up by title.
     */
    private fun buildMusicList(): List<Music> {
        DFLog.d(TAG, "key = $key, title = $title, type = $musicType")
        if (TextUtils.isEmpty(key)) {
            return Collections.emptyList()
        }
        when (musicType) {
            // album
            1 -> {
                MusicFileUtil.musicFlow.value.groupBy { it.album }.apply {
                    return this[title] ?: emptyList()
                }
            }
            // artist
            2 -> {
                MusicFileUtil.musicFlow.value.groupBy { it.artist }.apply {
                    return this[title] ?: emptyList()
                }
            }
            // folder, keyed by the parent directory path
            3 -> {
                // The folder key is the path up to its last slash, so "/sdcard/Music/a.mp3" falls
                // under the key "/sdcard/Music". The key must match that string exactly.
                MusicFileUtil.musicFlow.value.groupBy { it.path.substringBeforeLast("/") }.apply {
                    return this[key] ?: emptyList()
                }
            }
        }
        return ArrayList()
    }

    private fun onBackClick(view: View) {
        // Command 6 goes to the host activity, which decides what going back means.
        backListener?.onCommand(6, null)
    }

    override fun getLoaderId(): Int = loaderId

    override fun createLoader(): Loader<List<Music>> = MusicListLoader(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement BackListener, so every host must
        // implement it.
        backListener = activity as BackListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun initData() {
        key = arguments?.getString("key") ?: ""
        title = arguments?.getString("title") ?: ""
        // A missing type becomes -1, which matches no grouping and so loads an empty list.
        musicType = arguments?.getInt("type", -1) ?: -1
        val isItem = musicType == 4
        // Type 4 gets a multi-choice built with 5, and every other type gets 0.
        multiChoice = MultiChoice(requireActivity(), if (isItem) 5 else 0)
        adapter = ChildHolderAdapter(
            R.layout.item_mainfragment_performer,
            musicType,
            title,
            multiChoice,
            binding.childHolderRecyclerView
        )
        multiChoice.attach(adapter)
        // An empty key gets group id -1 and an all-digit key gets its numeric value. Any other
        // key, such as a folder path, leaves the group id unset.
        if (key.isEmpty()) {
            multiChoice.setGroupId(-1L)
        } else if (TextUtils.isDigitsOnly(key)) {
            multiChoice.setGroupId(key.toLong())
        }
        adapter.setAdapterListener(object : AdapterListener {
            override fun onItemClick(view: View, position: Int) {
                val music = adapter.dataList[position]
                // Multi-choice gets the click first; when it consumes it, nothing is played.
                if (multiChoice.handleClick(position, music)) {
                    return
                }
                val musics = adapter.dataList
                if (musics.isEmpty()) return
                // Types 1 to 3 save their own number as the category; any other type leaves the
                // stored category unchanged.
                when(musicType) {
                    1 -> {
                        SettingsUtil.putInt(requireActivity(), "Setting", "music_category", 1)
                    }
                    2 -> {
                        SettingsUtil.putInt(requireActivity(), "Setting", "music_category", 2)
                    }
                    3 -> {
                        SettingsUtil.putInt(requireActivity(), "Setting", "music_category", 3)
                    }
                }
                // Folders save their full directory key as the play name, because the displayed
                // folder title is shortened in initView.
                if (musicType != 3) {
                    SettingsUtil.putString(App.getApp(), "last_name", "key_play_name", title)
                } else {
                    SettingsUtil.putString(App.getApp(), "last_name", "key_play_name", key)
                }
                // Command 0 carries the tapped position. The whole adapter list becomes the queue,
                // so the position indexes into that same list.
                val cmd = CommandUtil.makeCmdIntent(0)
                    .putExtra("Position", position)
                    .putExtra("one_click_play", false)
                PlayerHelper.setPlayQueueWithCommand(musics, cmd)
                enterPlayerIfSet()
            }

            override fun onItemLongClick(view: View, position: Int) {

            }
        })
    }

    override fun initView() {
        binding.childHolderRecyclerView.layoutManager =
            LinearLayoutManager(context)
        binding.childHolderRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.childHolderRecyclerView.adapter = adapter
        binding.childHolderRecyclerView.locateCurrentMusic(adapter.dataList)
        if (musicType != 3) {
            // Album and artist titles containing "unknown" are replaced with the localized string
            // that matches the type.
            if (title.contains("unknown")) {
                if (musicType == 2) {
                    title = getString(R.string.unknown_singer)
                } else if (musicType == 1) {
                    title = getString(R.string.unknown_album)
                }
            }
        } else {
            // Drops everything up to and including the first slash, so "/sdcard/Music" shows as
            // "sdcard/Music". A title with no slash gives indexOf -1, which becomes 0, and stays
            // whole.
            title = title.substring(title.indexOf("/") + 1)
        }
        binding.title.text = title
        binding.ivBack.setOnClickListener{ v -> onBackClick(v) }
    }

    override fun onServiceConnected(service: MusicService) {
        super.onServiceConnected(service)
    }

    override fun onMetaChanged() {
        super.onMetaChanged()
        // Redraws the rows so the newly playing song is marked, then scrolls to it.
        adapter.refresh()
        binding.childHolderRecyclerView.locateCurrentMusic(adapter.dataList)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_update_music_info")
        // From Android 13 the export flag is required; RECEIVER_NOT_EXPORTED keeps other apps from
        // triggering this reload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireContext().registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED) else requireContext().registerReceiver(updateReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshHandler.remove()
        requireContext().unregisterReceiver(updateReceiver)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Later resumes rerun initData and initView, which build a fresh adapter and multi-choice
        // from the arguments and rebind the view.
        if (!paused) {
            initData()
            initView()
        }
        paused = false
    }

    override fun onLoadFinished(loader: Loader<List<Music>>, data: List<Music>?) {
        // The adapter receives the list produced by the loader, and the view then scrolls to the
        // current song.
        adapter.updateData(data)
        binding.childHolderRecyclerView.locateCurrentMusic(adapter.dataList)

    }

    /**
     * Holds the fragment only weakly, so a background load does not keep a destroyed fragment
     * alive. If the fragment is gone, the load yields an empty list.
     */
    private class MusicListLoader(fragment: ChildHolderFragment) :
        CompatResultLoader<List<Music>>(
            fragment.context
        ) {
        private val fragmentRef: WeakReference<ChildHolderFragment> = WeakReference(fragment)
        private val fragmentMusics: List<Music>
            get() {
                val fragment = fragmentRef.get()
                return fragment?.buildMusicList() ?: ArrayList()
            }

        override fun loadInBackground(): List<Music> {
            val fragment = fragmentRef.get()
            return fragment?.sortMusicList(fragmentMusics) ?: ArrayList()
        }
    }

    /**
     * Sorts the given list in place, so it must be mutable. Orders 0 and 2 return that same list;
     * orders 1 and 3 return a reversed copy. Any other stored value returns the list unsorted.
     */
    private fun sortMusicList(list: List<Music>): List<Music> {
        when(SettingsUtil.getInt(App.getApp(), "Setting", "new_song_sort_order", 0)) {
            // by name
            0 -> {
                Collections.sort(list, SongNameComparator())
            }
            // by name, reversed
            1 -> {
                Collections.sort(list, SongNameComparator())
                return list.reversed()
            }
            // by date
            2 -> {
                Collections.sort(list, SongDateComparator())
            }
            // by date, reversed
            3 -> {
                Collections.sort(list, SongDateComparator())
                return list.reversed()
            }
        }
        return list
    }
}
