/*
 * Shows the music library grouped by artist in a three-column grid and shows a circular progress
 * display while a file scan runs. initData starts two collectors. The first reads
 * MusicFileUtil.musicFlow, groups the songs by artist, sorts the groups and hands them to
 * ArtistAdapter. The second reads pathFlow and turns each reported file path into a percentage on
 * the bar. A click on the progress background starts the scan through onScanClick and
 * scanAllFiles. The click path, the path collector and showScanCompleted all share the counters
 * scanProgress, completedProgress, scannedCount and scanning, and showScanCompleted resets them.
 * The loader defined here yields an empty list, and onLoadFinished ignores the result.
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
import androidx.recyclerview.widget.GridLayoutManager
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.mp3.Artist
import cn.mellator.dofunmusic.databinding.FragmentArtistBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.ui.adapter.ArtistAdapter
import cn.mellator.dofunmusic.ui.widget.ItemSpacingDecoration
import cn.mellator.dofunmusic.util.MediaSorter
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import com.tencent.mars.xlog.DFLog
import listener.AdapterListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loader.CompatResultLoader
import com.quamedex.bases.utils.ViewUtils

class ArtistFragment : BaseListFragment<Artist, ArtistAdapter>() {

    private lateinit var binding:FragmentArtistBinding
    /**
     * On a multi-path scan this holds the size of one per-file step. On a single-path scan it
     * counts the files reported so far.
     */
    private var scanProgress = 0f
    /**
     * Only the multi-path branch uses this, to hold the percentage summed so far across all scan
     * paths.
     */
    private var completedProgress = 0f
    /**
     * Holds the last MusicFileUtil.scanCount seen, which sets the progress ceiling for the path
     * being scanned.
     */
    private var scannedCount = 0
    /**
     * Guards against starting a second scanAllFiles while one is still running.
     */
    private var scanning = false
    /**
     * Holds the last song list that was applied, so a repeated emission of the same songs can be
     * skipped.
     */
    private var musicList = listOf<Music>()
    private val spanCount = 3

    /**
     * The layout switches to scanning mode on every click, even while a scan is running, but a new
     * scan starts only when scanning is false.
     */
    private fun onScanClick(view: View) {
        binding.layoutArtistProgress.circularProgressBar.progress = 0f
        binding.layoutArtistProgress.tvClickScan.visibility = View.GONE
        binding.layoutArtistProgress.bgView.visibility = View.GONE
        binding.layoutArtistProgress.tvProgress.visibility = View.VISIBLE
        binding.layoutArtistProgress.tvPercent.visibility = View.VISIBLE
        binding.layoutArtistProgress.tvScanning.visibility = View.VISIBLE
        if (!scanning){
            scanning = true
            scanAllFiles()
        }
    }

    private fun scanAllFiles(){
        // The fragment's lifecycleScope is used, not viewLifecycleOwner, so the binding updates
        // below happen only after scanAllPath returns.
        lifecycleScope.launch {
            MusicFileUtil.scanAllPath(requireActivity())
            // The scan has ended even where its last file was never reported (a short song skipped
            // by the filter, a path without songs), so completion is shown here as well.
            binding.layoutArtistProgress.circularProgressBar.progress = 100f
            showScanCompleted()
        }

    }

    /** Hides the counters, shows completion and resets the counts, so a later click starts a new scan. */
    private fun showScanCompleted() {
        binding.layoutArtistProgress.tvProgress.visibility = View.GONE
        binding.layoutArtistProgress.tvPercent.visibility = View.GONE
        binding.layoutArtistProgress.tvScanning.visibility = View.GONE
        binding.layoutArtistProgress.tvCompleted.visibility = View.VISIBLE
        scanProgress = 0f
        completedProgress = 0f
        scannedCount = 0
        scanning = false
    }

    /**
     * Reloads the adapter's data each time the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        adapter.refreshData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArtistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getSpanCount(): Int = spanCount

    /**
     * Sets up the adapter; initView then attaches it to the RecyclerView, so this must run first.
     */
    override fun initAdapter() {
        // 初始化Adapter
        adapter = ArtistAdapter(R.layout.item_artist_item, multiChoice, binding.recyclerView)
        adapter.setAdapterListener(object : AdapterListener {
            override fun onItemClick(view: View, position: Int) {
                val artist = adapter.dataList[position]
                // A click consumed by multiChoice opens no child page. The isAdded check keeps
                // requireActivity from throwing after the fragment is detached.
                if (!isAdded || multiChoice.handleClick(position, artist)) return
                // The child page opens only when the host is MainActivity. In any other activity a
                // click does nothing.
                if (requireActivity() is MainActivity) {
                    val mainActivity = requireActivity() as MainActivity
                    mainActivity.showChildHolderFragment(
                        2,
                        artist.artistId.toString(),
                        artist.artist
                    )
                }
            }

            // Long clicks are deliberately ignored.
            override fun onItemLongClick(view: View, position: Int) {}
        })
    }

    override fun initData() {
        //监听数据文件改变
        viewLifecycleOwner.lifecycleScope.launch {
            // Reads the skip setting with a default of 0 and applies it to the song list before
            // collection begins.
            val skipAudio = SettingsUtil.getInt(requireContext(), "skip_audio_mode", "key_filter_song_second", 0)
            MusicFileUtil.filterMusicList(skipAudio)
            MusicFileUtil.musicFlow.collectLatest { musics->
                //如果已经包括所有数据就不用进行下去
                if(musicList.containsAll(musics)&&musics.isNotEmpty()&&musicList.size==musics.size)
                    return@collectLatest
                musicList=musics
                // groupBy keeps the order in which each artist first appears. The index in that
                // order is passed to each Artist.
                val artistGroups= musics.groupBy { it.artist }.toList()
                if (artistGroups.isEmpty()) {
                    // When is_start_scan is true, an empty result leaves the current list and
                    // views untouched.
                    if (!SettingsUtil.getBoolean(requireContext(), "Setting", "is_start_scan", false))
                    {
                        ViewUtils.hide(binding.recyclerView)
                        ViewUtils.show(binding.layoutArtistEmpty)
                        adapter.setDataList(null)
                    }
                }else {
                    ViewUtils.show(binding.recyclerView)
                    ViewUtils.hide(binding.layoutArtistEmpty)
                    val artists = ArrayList<Artist>()
                    artistGroups.forEachIndexed { index, model ->
                        artists.add(
                            Artist(
                                index,
                                model.first,
                                model.second
                            )
                        )
                    }
                    // The final order comes from MediaSorter using the "artist_key" key, not from
                    // the grouping order.
                    val artistList = MediaSorter.sortArtists(artists, "artist_key")
                    adapter.setDataList(artistList)
                }
            }
        }
        //监听进度
        launch {
            // Runs apart from the song collector and drives only the progress widgets.
            MusicFileUtil.pathFlow.collectLatest{
                // Blank paths and reports made before any music file is known are ignored.
                if (MusicFileUtil.musicFiles.isNotEmpty()&&it.isNotBlank()){
                    binding.layoutArtistProgress.tvClickScan.visibility = View.GONE
                    binding.layoutArtistProgress.bgView.visibility = View.GONE
                    binding.layoutArtistProgress.tvProgress.visibility = View.VISIBLE
                    binding.layoutArtistProgress.tvPercent.visibility = View.VISIBLE
                    binding.layoutArtistProgress.tvScanning.visibility = View.VISIBLE
                    val size = MusicFileUtil.scanPaths.size
                    if (size>1){
                        // When the scan moves on to a later path, the ceiling is raised and the
                        // step is reset.
                        if (scannedCount < MusicFileUtil.scanCount) {
                            scannedCount = MusicFileUtil.scanCount
                            scanProgress = 0f
                        }
                        // The last known file snaps the bar to that path's full share. With 2
                        // paths and scannedCount 1, the bar goes to 50.
                        if (MusicFileUtil.musicFiles.last().absolutePath==it){
                            scanProgress = 100f/MusicFileUtil.scanPaths.size*scannedCount
                            completedProgress = scanProgress
                        }else{
                            // Each file adds an equal slice of its path's share. With 2 paths and
                            // 4 files, each step is 100/2/4 = 12.5.
                            scanProgress = 100f/MusicFileUtil.scanPaths.size/MusicFileUtil.musicFiles.size
                            // A step that would pass the path's ceiling is dropped. With
                            // scannedCount 1 the ceiling is 50, so the sums 12.5, 25, 37.5 and 50
                            // are shown and any further step is skipped.
                            if(completedProgress+scanProgress>100f/MusicFileUtil.scanPaths.size*scannedCount) return@collectLatest
                            completedProgress += scanProgress
                        }
                        binding.layoutArtistProgress.circularProgressBar.progress = completedProgress
                        DFLog.d("ArtistFragment","progress:${scanProgress}")
                        DFLog.d("ArtistFragment","size:${MusicFileUtil.musicFiles.size}")
                    }else {
                        // With one path, the bar shows the count of files seen against the total.
                        // For example, 2 of 4 files gives 50.
                        if (MusicFileUtil.musicFiles.last().absolutePath==it){
                            scanProgress = 100f
                            binding.layoutArtistProgress.circularProgressBar.progress = scanProgress
                        }else{
                            scanProgress++
                            binding.layoutArtistProgress.circularProgressBar.progress = scanProgress/MusicFileUtil.musicFiles.size*100
                        }
                        DFLog.d("ArtistFragment","progress:${scanProgress}")
                        DFLog.d("ArtistFragment","size:${MusicFileUtil.musicFiles.size}")
                        DFLog.d("ArtistFragment","string:${it}")
                    }
                    // The bar is read back with an exact 100f match. Only then are the counters
                    // hidden, completion shown, the counts reset for the next scan and scanning
                    // cleared, so a later click can start a new scan.
                    if (binding.layoutArtistProgress.circularProgressBar.progress==100f){
                        showScanCompleted()
                    }
                }
            }
        }
    }

    override fun initView() {
        // spanCount is fixed at 3, so the grid always shows three artists per row.
        binding.recyclerView.layoutManager=GridLayoutManager(context,getSpanCount())
        // 添加分割线
        binding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(resources.getDimensionPixelSize(R.dimen.item_space), 0)
        )
        // 设置RecyclerView的动画
        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        binding.recyclerView.adapter = adapter

        binding.recyclerView.setHasFixedSize(true)
        // The maximum is 100, so the percentages computed above map straight onto the bar. The
        // listener shows the value as a whole number.
        binding.layoutArtistProgress.circularProgressBar.progressMax = 100f
        binding.layoutArtistProgress.circularProgressBar.onProgressChangeListener = { current ->
            binding.layoutArtistProgress.tvProgress.text = current.toInt().toString()
        }

        // Only the background view starts a scan. The progress texts have no click handler.
        binding.layoutArtistProgress.bgView.setOnClickListener { onScanClick(it) }
    }

    override fun createLoader(): Loader<List<Artist>> {
        // Gives the base list fragment a loader that always returns an empty list.
        return ArtistLoader(requireContext())
    }

    override fun onLoadFinished(
        loader: Loader<List<Artist>>,
        data: List<Artist>?
    ) {
    }

    /**
     * Returns an empty list from the background load, so all artist data reaches the adapter
     * through the flows in initData.
     */
    private class ArtistLoader(context: Context?) :
        CompatResultLoader<List<Artist>>(context) {
        override fun loadInBackground(): List<Artist> {
            return emptyList()
        }
    }
}
