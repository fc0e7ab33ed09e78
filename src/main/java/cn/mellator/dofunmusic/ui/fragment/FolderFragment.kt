/*
 * Shows the scanned songs as a grid of folders, grouping them by parent directory, and shows a
 * progress circle while music files are scanned. initData collects two flows from MusicFileUtil.
 * Each song list from musicFlow is sorted by the saved order, grouped by directory and turned into
 * Folder items for the adapter. Each path reported by pathFlow moves the progress circle forward.
 * A click on the background view starts a scan through startScanning, and showScanCompleted resets
 * the shared counters and the scanning flag. The loader yields an empty list, and onLoadFinished
 * ignores it.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.mp3.Folder
import cn.mellator.dofunmusic.databinding.FragmentFolderBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.helper.SongDateComparator
import cn.mellator.dofunmusic.helper.SongNameComparator
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.ui.adapter.FolderAdapter
import cn.mellator.dofunmusic.ui.widget.ItemSpacingDecoration
import cn.mellator.dofunmusic.util.MediaSorter
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import com.tencent.mars.xlog.DFLog
import listener.AdapterListener
import java.util.Collections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loader.CompatResultLoader

class FolderFragment : BaseListFragment<Folder, FolderAdapter>() {
    private val spanCount = 5
    private lateinit var binding:FragmentFolderBinding
    /**
     * The loader id reuses the value of spanCount, so it is 5.
     */
    override fun getLoaderId(): Int = spanCount
    /**
     * Holds two kinds of value. With several scan paths it is one file's slice of a path's share,
     * or the end of the completed shares. With one path it counts the reported paths.
     */
    private var stepProgress = 0f
    /**
     * The progress built up step by step, used only when there are several scan paths.
     */
    private var totalProgress = 0f
    /**
     * The last MusicFileUtil.scanCount seen. A rise in it starts a new path's share.
     */
    private var scannedCount = 0
    /**
     * The last list taken from musicFlow, kept so that an unchanged emission does not rebuild the
     * grid.
     */
    private var musicList: List<Music> = emptyList()
    /**
     * Stops startScanning from launching a second scan while one is running.
     */
    private var scanning = false

    /**
     * Resets the circle and swaps the prompt for the counters on every click, even during a scan.
     * Only the launch of the scan is guarded by the flag.
     */
    private fun startScanning(view: View){
        binding.layoutFolderProgress.circularProgressBar.progress = 0f
        binding.layoutFolderProgress.tvClickScan.visibility = View.GONE
        binding.layoutFolderProgress.bgView.visibility = View.GONE
        binding.layoutFolderProgress.tvProgress.visibility = View.VISIBLE
        binding.layoutFolderProgress.tvPercent.visibility = View.VISIBLE
        binding.layoutFolderProgress.tvScanning.visibility = View.VISIBLE
        if (!scanning) {
            scanning = true
            scanAllFiles()
        }
    }

    private fun scanAllFiles() {
        // Runs in the fragment's lifecycleScope, so completion is shown only after scanAllPath
        // returns inside this coroutine.
        lifecycleScope.launch {
            MusicFileUtil.scanAllPath(requireActivity())
            // The scan has ended even where its last file was never reported (a short song skipped
            // by the filter, a path without songs), so completion is shown here as well.
            binding.layoutFolderProgress.circularProgressBar.progress = 100f
            showScanCompleted()
        }
    }

    /** Hides the counters, shows completion and resets the counts, so a later click starts a new scan. */
    private fun showScanCompleted() {
        binding.layoutFolderProgress.tvProgress.visibility = View.GONE
        binding.layoutFolderProgress.tvPercent.visibility = View.GONE
        binding.layoutFolderProgress.tvScanning.visibility = View.GONE
        binding.layoutFolderProgress.tvCompleted.visibility = View.VISIBLE
        stepProgress = 0f
        totalProgress = 0f
        scannedCount = 0
        scanning = false
    }

    /**
     * Setting 0 sorts by name and 1 by name reversed. Setting 2 sorts by date and 3 by date
     * reversed. Any other value keeps the incoming order. Collections.sort reorders the passed
     * list in place, while reversed returns a new list. The order chosen here also becomes the
     * song order inside each folder, because groupBy keeps the order of its input.
     */
    private fun sortMusic(musicList: List<Music>):List<Music>{
        var list = musicList
        when (SettingsUtil.getInt(App.getApp(), "Setting",
            "new_song_sort_order", 0)) {
            0 -> {
                Collections.sort(list, SongNameComparator())
            }
            1 -> {
                Collections.sort(list, SongNameComparator())
                list = list.reversed()
            }
            2 -> {
                Collections.sort(list, SongDateComparator())
            }
            3 -> {
                Collections.sort(list, SongDateComparator())
                list = list.reversed()
            }
        }
        return list
    }

    /**
     * Redraws every item on each resume.
     */
    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFolderBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun initAdapter() {
        adapter = FolderAdapter(R.layout.item_folder, multiChoice)
        adapter.setListener(object : AdapterListener {
            override fun onItemClick(v: View, pos: Int) {
                // Reads the item at the clicked position and casts it to Folder.
                val item = adapter.getItems()[pos] as Folder
                val path = item.path
                if (isAdded) {
                    if (!TextUtils.isEmpty(path)) {
                        // handleClick returns true when multi-choice took the click, so the child
                        // view opens only otherwise.
                        if (!multiChoice.handleClick(pos, item) && requireActivity() is MainActivity) {
                            (requireActivity() as MainActivity).showChildHolderFragment(
                                3, item.path, item.path
                            )
                        }
                    }
                }
            }

            override fun onItemLongClick(v: View, pos: Int) {}
        })
    }

    override fun initData() {
        // Uses the view's lifecycle, so the collector stops when the view is destroyed and the
        // binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            // The number of seconds defaults to 0 and is applied before collecting starts.
            val filterSeconds = SettingsUtil.getInt(requireContext(), "skip_audio_mode", "key_filter_song_second", 0)
            MusicFileUtil.filterMusicList(filterSeconds)
            MusicFileUtil.musicFlow.collectLatest { musicFileList ->
                if(!musicList.containsAll(musicFileList) ||
                    musicFileList.isEmpty() ||
                    musicList.size != musicFileList.size) {
                    // The grid is rebuilt when the new list has songs missing from the old one, is
                    // empty, or differs in size. For example, old [a, b] and new [b, a] are
                    // skipped, because containsAll is true and the sizes match.
                    musicList = musicFileList
                    // The key is the path up to its last "/". For example, /sdcard/Music/a.mp3
                    // goes under /sdcard/Music, and a path without "/" is kept whole. The groups
                    // keep the order in which each key first appears.
                    val folderList = sortMusic(musicFileList)
                        .groupBy { it.path.substringBeforeLast("/") }
                        .toList()

                    DFLog.d("FolderFragment", "folderList = ${folderList.size}")

                    if (folderList.isEmpty()) {
                        // The empty layout appears only when is_start_scan is false. While that
                        // flag is true, the current view stays as it is.
                        val isScanning = SettingsUtil.getBoolean(
                            requireContext(), "Setting",
                            "is_start_scan", false)
                        if (!isScanning) {
                            binding.recyclerView.visibility = View.GONE
                            binding.layoutFolderEmpty.visibility = View.VISIBLE
                            adapter.replaceItems(null)
                        }
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.layoutFolderEmpty.visibility = View.GONE
                        // Each Folder uses the directory string as both its name and its path, and
                        // takes its count from the number of songs in its group.
                        val folderSourceList: MutableList<Folder> = mutableListOf()
                        folderList.forEachIndexed { _, folderGroup ->
                            folderSourceList.add(
                                Folder(
                                    name = folderGroup.first,
                                    count = folderGroup.second.size,
                                    path = folderGroup.first,
                                    songs = folderGroup.second
                                )
                            )
                        }
                        // The final folder order comes from MediaSorter, so the grid shows that
                        // order rather than the song sort.
                        val folders = MediaSorter.sortFolders(
                            folderSourceList, "FOLDER DEFAULT"
                        )
                        adapter.replaceItems(folders)
                    }
                }
            }
        }
        // Runs as a separate coroutine, because the collectLatest above keeps its own coroutine
        // suspended while musicFlow stays active.
        launch {
            MusicFileUtil.pathFlow.collectLatest { path ->
                val musicFiles = MusicFileUtil.musicFiles
                // An update is drawn only when MusicFileUtil has files and the reported path is
                // not blank.
                if (musicFiles.isNotEmpty() && path.isNotBlank()){
                    binding.layoutFolderProgress.tvClickScan.visibility = View.GONE
                    binding.layoutFolderProgress.bgView.visibility = View.GONE
                    binding.layoutFolderProgress.tvProgress.visibility = View.VISIBLE
                    binding.layoutFolderProgress.tvPercent.visibility = View.VISIBLE
                    binding.layoutFolderProgress.tvScanning.visibility = View.VISIBLE
                    val maxCount = MusicFileUtil.scanPaths.size
                    // With several scan paths, each path gets an equal share of the progress circle
                    if (maxCount > 1){
                        // When scanCount has risen since the last update, a new path's share
                        // begins and the step is cleared.
                        if (scannedCount < MusicFileUtil.scanCount) {
                            scannedCount = MusicFileUtil.scanCount
                            stepProgress = 0f
                        }
                        // When the reported path is the last file's path, progress jumps to the
                        // end of the completed shares. For example, with 4 scan paths and
                        // scannedCount 2 it becomes 50.
                        if (musicFiles.last().absolutePath == path) {
                            stepProgress = (100f / MusicFileUtil.scanPaths.size) * scannedCount
                            totalProgress = stepProgress
                        }else{
                            // One file's slice of a path's share. For example, with 4 paths and 50
                            // files it is 25 / 50 = 0.5.
                            stepProgress = (100f / MusicFileUtil.scanPaths.size) / musicFiles.size
                            val maxProgress = (100f / MusicFileUtil.scanPaths.size) * scannedCount
                            // The limit is the end of the completed shares, and an update that
                            // would pass it is dropped. For example, with scannedCount 1 the limit
                            // is 25, so 24.8 + 0.5 is skipped.
                            if (totalProgress + stepProgress > maxProgress) {
                                return@collectLatest
                            } else totalProgress += stepProgress
                        }
                        binding.layoutFolderProgress.circularProgressBar.progress = totalProgress
                        DFLog.d("FolderFragment", "progress:$stepProgress")
                        DFLog.d("FolderFragment", "size:${musicFiles.size}")
                    }else{
                        // With one path, the last file's path marks completion. Otherwise
                        // stepProgress counts files, so 5 updates over 20 files show 25%.
                        if (musicFiles.last().absolutePath == path) {
                            stepProgress = 100f
                            binding.layoutFolderProgress.circularProgressBar.progress = stepProgress
                        }else{
                            // Counts the reported paths. The circle shows this count as a
                            // percentage of the file total.
                            stepProgress += 1f
                            binding.layoutFolderProgress.circularProgressBar.progress = (stepProgress / musicFiles.size) * 100f
                        }
                        DFLog.d("FolderFragment", "progress:$stepProgress")
                        DFLog.d("FolderFragment", "size:${musicFiles.size}")
                        DFLog.d("FolderFragment", "string:$path")
                    }
                    // This needs progress to be exactly 100f. The counts are then reset for the
                    // next scan; clearing scanning here or when this page's own scan ends lets
                    // startScanning launch another scan.
                    if (binding.layoutFolderProgress.circularProgressBar.progress == 100f){
                        showScanCompleted()
                    }
                }
            }
        }
    }

    override fun initView() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), getSpanCount())
            addItemDecoration(
                ItemSpacingDecoration(this@FolderFragment.resources.getDimensionPixelSize(R.dimen.small_spacing), 0)
            )
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = this@FolderFragment.adapter
        }
        // A maximum of 100 matches the 100f checks that mark completion.
        binding.layoutFolderProgress.circularProgressBar.progressMax = 100f
        // The counter shows the whole part of the progress, so 37.9 appears as 37.
        binding.layoutFolderProgress.circularProgressBar.onProgressChangeListener = { progress ->
            binding.layoutFolderProgress.tvProgress.text = "${progress.toInt()}"
        }
        binding.layoutFolderProgress.bgView.setOnClickListener {
            startScanning(it)
        }
    }

    /**
     * Loader results are ignored, because the folders come from musicFlow in initData.
     */
    override fun onLoadFinished(loader: Loader<List<Folder>>, data: List<Folder>?) {}

    override fun createLoader(): Loader<List<Folder>> {
        return FolderLoader(requireContext())
    }

    /**
     * Returns an empty list in the background, so the loader never supplies folders.
     */
    private class FolderLoader(context: Context?) : CompatResultLoader<List<Folder>>(context) {
        override fun loadInBackground(): List<Folder> {
            return emptyList()
        }
    }
}
