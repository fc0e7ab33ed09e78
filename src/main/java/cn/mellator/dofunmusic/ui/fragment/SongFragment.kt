/*
 * Shows the song list fed by MusicFileUtil.musicFlow and the progress of a music-file scan fed by
 * MusicFileUtil.pathFlow. fetchData, started from initData, filters the library by the
 * skip-seconds setting, sorts each changed list by the stored "new_song_sort_order" and hands it
 * to SongAdapter, switching between the list and the empty layout. A popup of four sort modes
 * writes that setting through SortChangeListener and re-sorts the adapter's current rows with the
 * same sortList. A receiver registered in onCreate and unregistered in onDestroy refilters the
 * library when song info changes. The scanning flag blocks a second scan until the progress bar
 * reaches exactly 100.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.FragmentSongBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.helper.SongDateComparator
import cn.mellator.dofunmusic.helper.SongNameComparator
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.ui.adapter.SongAdapter
import cn.mellator.dofunmusic.util.CommandUtil
import cn.mellator.dofunmusic.util.pairsToList
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import com.tencent.mars.xlog.DFLog
import java.util.Collections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.AdapterListener
import loader.CompatResultLoader
import adapter.SortModeAdapter
import adapter.SortModeListener

class SongFragment : BaseListFragment<Music, SongAdapter>() {

    /**
     * Last list accepted from musicFlow; fetchData compares each new emission against it to skip
     * emissions that bring no new songs.
     */
    private var musicList: List<Music> = emptyList()

    /**
     * Handles "action_update_music_info" broadcasts by re-running the filter with the current
     * skip-seconds setting.
     */
    private val sortReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The collectors started by fetchData pick up the refiltered list.
            lifecycleScope.launch {
                MusicFileUtil.filterMusicList(SettingsUtil.getInt(requireContext(), "skip_audio_mode", "key_filter_song_second", 0))
            }
            // Runs right away, without waiting for the launched filter, so existing rows redraw
            // with the new info first.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The field is cleared only when the popup was showing; a popup that is already closed stays
     * referenced until the next showSortPopup replaces it.
     */
    private fun dismissSortPopup() {
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
                popupWindow = null
            }
        }
    }

    private fun fetchData() {
        lifecycleScope.launch {
            // Threshold in seconds under "skip_audio_mode"/"key_filter_song_second", default 0.
            val filterSeconds = SettingsUtil.getInt(requireContext(), "skip_audio_mode", "key_filter_song_second", 0)
            MusicFileUtil.filterMusicList(filterSeconds)
            // The filter call above finishes before collection starts; because musicFlow exposes
            // value, collecting it does not return, so nothing placed after this call in the
            // coroutine would run.
            MusicFileUtil.musicFlow.collectLatest {
                DFLog.d(TAG, "value = ${MusicFileUtil.musicFlow.value.size}")
                // Accepts the emission if it has a song not in musicList, is empty, or differs in
                // size. Example: musicList has A,B,C and the flow emits C,A,B; all are contained
                // and sizes match, so it is skipped.
                if (!musicList.containsAll(it) || it.isEmpty() || musicList.size != it.size) {
                    musicList = it
                } else {
                    return@collectLatest
                }
                // sortList sorts this list in place through Collections.sort, so musicList ends up
                // with the same order.
                val music = sortList(it)
                if (music.isEmpty()) {
                    binding.locationRecyclerView.visibility = View.GONE
                    binding.layoutSongEmpty.visibility = View.VISIBLE
                    // Passing null clears the adapter so no stale rows remain behind the empty
                    // layout.
                    adapter.setDataList(null)
                    return@collectLatest
                }
                binding.locationRecyclerView.visibility = View.VISIBLE
                binding.layoutSongEmpty.visibility = View.GONE
                adapter.setDataList(music)
                val id = PlayerHelper.getCurrentMusic()?.id
                // A negative current id skips scrolling; a null id (nothing playing) still calls
                // locateCurrentMusic.
                if (id != null && id < 0) return@collectLatest
                binding.locationRecyclerView.locateCurrentMusic(music)
            }
        }
        launch {
            // Each emission is the path of a file just scanned; it drives the circular progress
            // bar.
            MusicFileUtil.pathFlow.collectLatest {
                val musicFiles = MusicFileUtil.musicFiles
                // Ignores emissions before any files are known or blank paths, which leaves the
                // "click to scan" views as they are.
                if (musicFiles.isEmpty() || it.isBlank()) return@collectLatest
                binding.layoutSongProgress.tvClickScan.visibility = View.GONE
                binding.layoutSongProgress.bgView.visibility = View.GONE
                binding.layoutSongProgress.tvProgress.visibility = View.VISIBLE
                binding.layoutSongProgress.tvPercent.visibility = View.VISIBLE
                binding.layoutSongProgress.tvScanning.visibility = View.VISIBLE
                // With n paths, each path owns 100/n of the bar.
                if (MusicFileUtil.scanPaths.size > 1) {
                    // 多个扫描路径时，每个路径平分总进度
                    if (progressIndex < MusicFileUtil.scanCount) {
                        // progressIndex follows scanCount; a new path resets progress so the next
                        // increment is computed afresh.
                        progressIndex = MusicFileUtil.scanCount
                        progress = 0f
                    }
                    // Reaching the last file snaps the bar to the end of this path's share.
                    // Example: 2 paths, progressIndex 2 → 100/2*2 = 100.
                    if (MusicFileUtil.musicFiles.last().absolutePath == it) {
                        progress = 100f / MusicFileUtil.scanPaths.size * progressIndex
                        accumulatedProgress = progress
                    } else {
                        // Per-file step is the path's share split over the file count. Example: 2
                        // paths, 50 files → 100/2/50 = 1 per file.
                        progress = 100f / MusicFileUtil.scanPaths.size / MusicFileUtil.musicFiles.size

                        // Drops the step if it would pass this path's share, e.g. above 50 while
                        // progressIndex is 1 with 2 paths, so only the last-file branch can reach
                        // the boundary.
                        if ((accumulatedProgress + progress) > 100f / MusicFileUtil.scanPaths.size * progressIndex) return@collectLatest
                        accumulatedProgress += progress
                    }

                    binding.layoutSongProgress.circularProgressBar.progress = accumulatedProgress
                    DFLog.d("SongFragment", "progress:$progress")
                    DFLog.d("SongFragment", "size:${MusicFileUtil.musicFiles.size}")
                } else {
                    // Single path: progress counts files, not percent, until the last file sets it
                    // to 100.
                    if (musicFiles.last().absolutePath == it) {
                        progress = 100f
                        binding.layoutSongProgress.circularProgressBar.progress = progress
                    } else {
                        // Example: 40 files, 10th emission → 10/40*100 = 25.
                        progress++
                        binding.layoutSongProgress.circularProgressBar.progress = progress / MusicFileUtil.musicFiles.size * 100
                    }
                    DFLog.d("SongFragment", "progress:$progress")
                    DFLog.d("SongFragment", "size:${MusicFileUtil.musicFiles.size}")
                    DFLog.d("SongFragment", "string:$it")
                }
                // Compares for exact 100, so only the last-file branches above mark the scan
                // complete and release the scanning flag.
                if (binding.layoutSongProgress.circularProgressBar.progress == 100f) {
                    binding.layoutSongProgress.tvProgress.visibility = View.GONE
                    binding.layoutSongProgress.tvPercent.visibility = View.GONE
                    binding.layoutSongProgress.tvScanning.visibility = View.GONE
                    binding.layoutSongProgress.tvCompleted.visibility = View.VISIBLE
                    scanning = false
                }
            }
        }
    }

    /**
     * Any open popup is closed first so only one sort popup exists at a time.
     */
    private fun showSortPopup(anchor: View) {
        dismissSortPopup()

        // The button stays unclickable while the popup is shown; the dismiss listener re-enables
        // it through restoreSortIcon.
        binding.ckSort.isClickable = false
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        val popupWidth = resources.getDimension(R.dimen.popup_window_width).toInt()
        popupWindow = PopupWindow(recyclerView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.setOnDismissListener {
            restoreSortIcon()
        }
        // The keys 0–3 match the sortOrder cases in sortList.
        val itemList = pairsToList(
            0 to getString(R.string.op_name_up),
            1 to getString(R.string.op_name_down),
            2 to getString(R.string.op_date_time_up),
            3 to getString(R.string.op_date_time_down)
        )

        sortMenuAdapter = SortModeAdapter(requireContext(), itemList, SortChangeListener(this))
        recyclerView.adapter = sortMenuAdapter

        popupWindow?.apply {
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.shape_corner_bg_popup,
                    null
                )
            )
            animationStyle = R.style.Animation_PopUpMenu_Center
            // Centers the popup under ckSort: x offset is minus half the width difference, e.g.
            // popup 200px and button 40px → -80, placed 10px below.
            showAsDropDown(
                binding.ckSort,
                -(popupWidth - binding.ckSort.width) / 2,
                10,
                Gravity.BOTTOM
            )
        }
        binding.ckSort.setImageResource(R.drawable.ic_sort_selected)
    }

    private fun restoreSortIcon() {
        binding.ckSort.isClickable = true
        binding.ckSort.setImageResource(R.drawable.ic_sort)
    }

    private fun onScanClick(view: View) {
        // The bar and labels reset on every tap, even while a scan is already running.
        binding.layoutSongProgress.circularProgressBar.progress = 0f
        binding.layoutSongProgress.tvClickScan.visibility = View.GONE
        binding.layoutSongProgress.bgView.visibility = View.GONE
        binding.layoutSongProgress.tvProgress.visibility = View.VISIBLE
        binding.layoutSongProgress.tvPercent.visibility = View.VISIBLE
        binding.layoutSongProgress.tvScanning.visibility = View.VISIBLE
        if (!scanning) {
            scanning = true
            startScan()
        }
    }

    private fun startScan() {
        lifecycleScope.launch {
            MusicFileUtil.scanAllPath(requireActivity())
        }
    }

    /**
     * Reads the order from "Setting"/"new_song_sort_order", default 0. Cases 0 and 2 return the
     * same list object sorted in place; cases 1 and 3 sort in place, then return a reversed copy;
     * any other value returns the list untouched.
     */
    private fun sortList(listMusic: List<Music>): List<Music> {
        val sortOrder = SettingsUtil.getInt(
            App.getApp(), "Setting",
            "new_song_sort_order", 0
        )
        // 0、1：按名称升序、降序；2、3：按日期升序、降序
        when (sortOrder) {
            0 -> Collections.sort(listMusic, SongNameComparator())
            1 -> {
                Collections.sort(listMusic, SongNameComparator())
                return listMusic.reversed()
            }

            2 -> Collections.sort(listMusic, SongDateComparator())
            3 -> {
                Collections.sort(listMusic, SongDateComparator())
                return listMusic.reversed()
            }
        }
        return listMusic
    }

    /**
     * Persists the chosen sort mode and re-sorts the rows already in the adapter without waiting
     * for musicFlow.
     */
    class SortChangeListener(private val fragment: SongFragment) :
        SortModeListener<Int> {
        override fun onItemChanged(position: Int, value: Int) {
            applySortOrder(position, value)
        }

        private fun applySortOrder(position: Int, value: Int) {
            SettingsUtil.putInt(
                App.getApp(),
                "Setting",
                "new_song_sort_order",
                value
            )
            // Refreshes the menu rows so they reflect the newly stored mode.
            fragment.sortMenuAdapter?.notifyDataSetChanged()
            val list = fragment.adapter.dataList
            // Sorts a mutable copy, so the adapter's current dataList is not reordered in place
            // before setDataList.
            val sortList = fragment.sortList(list.toMutableList())
            fragment.adapter.setDataList(sortList)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the playing marker and scrolls to the current song, since playback may have
        // changed while the fragment was paused.
        adapter.refreshPlayingState()
        binding.locationRecyclerView.locateCurrentMusic(adapter.dataList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction("action_update_music_info")
        // On API 33 and above a receiver must declare its export state; RECEIVER_NOT_EXPORTED
        // accepts only broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireContext().registerReceiver(sortReceiver, filter, Context.RECEIVER_NOT_EXPORTED) else requireContext().registerReceiver(sortReceiver, filter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSongBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Assigned in onCreateView; any binding access before that throws.
     */
    private lateinit var binding: FragmentSongBinding
    private var popupWindow: PopupWindow? = null
    private var sortMenuAdapter: SortModeAdapter? = null
    /**
     * True from the start of a scan until the bar hits 100; guards startScan in onScanClick.
     */
    private var scanning = false
    /**
     * A file counter with one scan path, a per-file step with several.
     */
    private var progress: Float = 0f
    private var accumulatedProgress = 0f
    /**
     * Index of the scan path whose share is being filled, copied from MusicFileUtil.scanCount.
     */
    private var progressIndex = 0

    override fun onDestroy() {
        super.onDestroy()
        requireContext().unregisterReceiver(sortReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Closing the popup here keeps it from outliving the visible fragment; its dismiss
        // listener also restores the sort button.
        dismissSortPopup()
    }

    /**
     * Loader results are ignored; rows come from musicFlow in fetchData.
     */
    override fun onLoadFinished(loader: Loader<List<Music>>, data: List<Music>?) {

    }

    /**
     * SongLoader always returns an empty list, so the loader supplies no songs.
     */
    override fun createLoader(): Loader<List<Music>> = SongLoader(requireContext())

    override fun getLayoutId(): Int = 1

    override fun initAdapter() {
        adapter = SongAdapter(R.layout.item_list_song, multiChoice, binding.locationRecyclerView)
        adapter.setAdapterListener(object : AdapterListener {
            override fun onItemClick(view: View, position: Int) {
                val music = adapter.dataList[position]
                // handleClick gets the click first. Playback starts only if it does not consume the
                // click and the fragment is still attached.
                if (isAdded && !multiChoice.handleClick(position, music)) {
                    if (PlayerHelper.isPlaying() && music == PlayerHelper.getCurrentMusic()) {
                        val isMainActivity = requireActivity() is MainActivity
                    } else {
                        val mediaList = adapter.dataList
                        // Returns without touching the queue or settings when the list is empty.
                        if (mediaList.isEmpty()) return
                        val cmd = CommandUtil.makeCmdIntent(0)
                        // The whole visible list becomes the queue, starting at the tapped row.
                        cmd.putExtra("Position", position)
                        PlayerHelper.setPlayQueueWithCommand(mediaList, cmd)
                        // Stores the name of this list as the source of the current queue under
                        // "last_name"/"key_play_name".
                        SettingsUtil.putString(
                            App.getApp(),
                            "last_name",
                            "key_play_name",
                            requireActivity().getString(R.string.op_name)
                        )
                        enterPlayerIfSet()
                    }
                }
            }

            override fun onItemLongClick(view: View, position: Int) {

            }
        })
    }

    override fun initData() {
        fetchData()
    }

    override fun initView() {
        binding.locationRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.locationRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.locationRecyclerView.adapter = adapter
        binding.locationRecyclerView.setHasFixedSize(true)
        // Scrolls to the playing song in whatever data the adapter already holds when the view is
        // built.
        binding.locationRecyclerView.locateCurrentMusic(adapter.dataList)
        binding.ckSort.setOnClickListener { showSortPopup(it) }
        // 设置最大进度
        binding.layoutSongProgress.circularProgressBar.progressMax = 100f
        // 进度变化时更新进度文字
        binding.layoutSongProgress.circularProgressBar.onProgressChangeListener = {
            binding.layoutSongProgress.tvProgress.text = it.toInt().toString()
        }

        // Tapping the background overlay starts a scan through onScanClick.
        binding.layoutSongProgress.bgView.setOnClickListener {
            this.onScanClick(it)
        }
    }

    private class SongLoader(context: Context?) :
        CompatResultLoader<List<Music>>(context) {
        override fun loadInBackground(): List<Music> {
            return emptyList()
        }

    }


}
