/*
 * Shows the user's songs grouped into album cards in a grid, and drives a circular progress bar
 * while the music folders are scanned. initData starts two collectors. One turns each new song
 * list from MusicFileUtil.musicFlow into sorted Album items for the adapter, or into an empty
 * state. The other turns each scanned path from pathFlow into progress. A click on bgView starts
 * the scan. showScanCompleted resets the progress fields and scanStarted, either when the bar
 * reaches exactly 100 or when scanAllPath returns.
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
import cn.mellator.dofunmusic.bean.mp3.Album
import cn.mellator.dofunmusic.databinding.FragmentAlbumBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.ui.adapter.AlbumAdapter
import cn.mellator.dofunmusic.ui.widget.ItemSpacingDecoration
import cn.mellator.dofunmusic.util.MediaSorter
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import com.tencent.mars.xlog.DFLog
import com.quamedex.bases.utils.ViewUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.AdapterListener
import loader.CompatResultLoader

class AlbumFragment : BaseListFragment<Album, AlbumAdapter>() {

    private lateinit var binding: FragmentAlbumBinding
    /**
     * In multi-path mode this holds the step for one file; in single-path mode it counts the files
     * reported so far.
     */
    private var currentProgress = 0f // 当前进度
    /**
     * Only multi-path mode uses this running sum, and it is what the bar shows there.
     */
    private var totalProgress: Float = 0f//总进度
    /**
     * Follows MusicFileUtil.scanCount upward and never moves ahead of it; it sets the share of the
     * bar that finished paths may fill.
     */
    private var scanIndex = 0 //扫描下标
    /**
     * Guards startScanAllFiles so that repeated clicks while a scan runs do not launch a second
     * scan.
     */
    private var scanStarted = false
    /**
     * The last list accepted from musicFlow, kept only for the duplicate check.
     */
    private var musicList= listOf<Music>()
    private val layoutId = 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int = layoutId

    override fun initAdapter() {
        val adapterListener = object :AdapterListener{
            override fun onItemClick(view: View, position: Int) {
                // The position indexes adapter.dataList directly, so it must match the list last
                // passed to setData.
                val album = adapter.dataList[position]
                if (isAdded) {
                    // The child holder fragment opens only when handleClick returns false.
                    if (!multiChoice.handleClick(position,album)){
                        if (requireActivity() is MainActivity){
                            (requireActivity() as MainActivity)
                                .showChildHolderFragment(1,album.albumId.toString(),album.album)
                        }
                    }
                }
            }

            override fun onItemLongClick(view: View, position: Int) {
            }

        }
        adapter = AlbumAdapter(R.layout.item_album,multiChoice,binding.recyclerView)
        adapter.setListener(adapterListener)
    }

    override fun initData() {
        // 收集音乐列表数据
        viewLifecycleOwner.lifecycleScope.launch {
            // The filter runs before collection starts. Its argument comes from the
            // skip_audio_mode setting and defaults to 0.
            MusicFileUtil.filterMusicList(
                SettingsUtil.getInt(requireContext(),"skip_audio_mode",
                "key_filter_song_second",0)
            )
            // collectLatest cancels the handling of an older list as soon as a newer one arrives.
            MusicFileUtil.musicFlow.collectLatest {list->
                // 防止重复更新
                if (!(musicList.containsAll(list) && list.isNotEmpty() && musicList.size == list.size)) {
                    musicList = list
                    // 按专辑名称对音乐进行分组
                    val albumGroups = list.groupBy { it.album }.toList()
                    if (albumGroups.isEmpty()) {
                        // 扫描中不处理空状态
                        val isScanning = SettingsUtil.getBoolean(
                            requireContext(), "Setting",
                            "is_start_scan", false
                        )
                        // While the is_start_scan setting is true, an empty list leaves both the
                        // grid and the empty view as they are.
                        if (!isScanning) {
                            ViewUtils.hide(binding.recyclerView)
                            ViewUtils.show(binding.layoutAlbumEmpty)
                            adapter.setData(null)
                        }
                    } else {
                        // 将专辑数据转换为Album对象列表
                        ViewUtils.show(binding.recyclerView)
                        ViewUtils.hide(binding.layoutAlbumEmpty)
                        val albumList: MutableList<Album> = mutableListOf()
                        for ((index, pair) in albumGroups.withIndex()) {
                            albumList.add(
                                Album(index, pair.first, pair.second[0].artist, pair.second)
                            )
                        }
                        // Sorting comes after the ids are assigned, so an album's id no longer
                        // matches its place in the grid.
                        val sortedAlbums = MediaSorter.sortAlbums(albumList, "album_key")
                        adapter.setData(sortedAlbums)
                    }
                }
            }
        }


        //更新扫描进度表
        launch {
            MusicFileUtil.pathFlow.collectLatest {

                // Reports are ignored while musicFiles is empty or the path is blank; this check
                // also keeps the later last() calls from throwing.
                if (MusicFileUtil.musicFiles.isNotEmpty()&&it.isNotBlank()){
                    binding.layoutAlbumProgress.tvClickScan.visibility = View.GONE
                    binding.layoutAlbumProgress.bgView.visibility = View.GONE
                    binding.layoutAlbumProgress.tvProgress.visibility = View.VISIBLE
                    binding.layoutAlbumProgress.tvPercent.visibility = View.VISIBLE
                    binding.layoutAlbumProgress.tvScanning.visibility = View.VISIBLE

                    if (MusicFileUtil.scanPaths.size>1){
                        // 确保 scanIndex 与 MusicFileUtil.scanCount 同步
                        if (scanIndex < MusicFileUtil.scanCount) {
                            // When a new path starts, the per-file step is reset before it is
                            // computed again.
                            scanIndex = MusicFileUtil.scanCount
                            currentProgress = 0f
                        }
                        if (MusicFileUtil.musicFiles.last().absolutePath == it){
                            // The last file of a path moves the bar to that path's full share. For
                            // example, with 2 paths and scanIndex 1 this gives 100/2*1 = 50.
                            currentProgress = 100f/MusicFileUtil.scanPaths.size * scanIndex
                            totalProgress = currentProgress
                        }else {
                            // Each path gets 100/paths of the bar, split evenly across its files.
                            // For example, with 2 paths and 10 files each step is 100/2/10 = 5.
                            currentProgress = 100f/MusicFileUtil.scanPaths.size/MusicFileUtil.musicFiles.size
                            // 确保单次进度增量不超过预期值
                            if (totalProgress+currentProgress>100f/MusicFileUtil.scanPaths.size * scanIndex){
                                return@collectLatest
                            }
                            totalProgress+=currentProgress
                        }
                        // 更新圆形进度条
                        binding.layoutAlbumProgress.circularProgressBar.progress = totalProgress
                        // 添加调试日志
                        DFLog.d("AlbumFragment","progress:${currentProgress}")
                        DFLog.d("AlbumFragment","size:${MusicFileUtil.musicFiles.size}")
                    }else {
                        if (MusicFileUtil.musicFiles.last().absolutePath == it){
                            // In single-path mode the bar shows files reported as a share of
                            // musicFiles. For example, 3 of 12 files gives 25. The last file sets
                            // it to 100.
                            currentProgress = 100F
                            // 更新圆形进度条
                            binding.layoutAlbumProgress.circularProgressBar.progress = currentProgress
                        }else {
                            currentProgress+=1F
                            // 更新圆形进度条
                            binding.layoutAlbumProgress.circularProgressBar.progress = currentProgress/MusicFileUtil.musicFiles.size*100
                        }
                        // 添加调试日志
                        DFLog.d("AlbumFragment","progress:${currentProgress}")
                        DFLog.d("AlbumFragment","size:${MusicFileUtil.musicFiles.size}")
                        DFLog.d("AlbumFragment","string:${it}")
                    }

                    // The completed state shows only when the bar reads exactly 100. The counts
                    // are then reset for the next scan, and clearing scanStarted lets a later click
                    // start another scan.
                    if (binding.layoutAlbumProgress.circularProgressBar.progress == 100f){
                        showScanCompleted()
                    }
                }
            }
        }

    }

    private fun startScanAllFiles() {
        // This uses the fragment's lifecycleScope and awaits the suspending scanAllPath.
        // Completion is handled only after that call returns.
        lifecycleScope.launch {
            MusicFileUtil.scanAllPath(requireActivity())
            // The scan has ended even where its last file was never reported (a short song skipped
            // by the filter, a path without songs), so completion is shown here as well.
            binding.layoutAlbumProgress.circularProgressBar.progress = 100f
            showScanCompleted()
        }
    }

    /** Hides the counters, shows completion and resets the counts, so a later click starts a new scan. */
    private fun showScanCompleted() {
        binding.layoutAlbumProgress.tvProgress.visibility = View.GONE
        binding.layoutAlbumProgress.tvPercent.visibility = View.GONE
        binding.layoutAlbumProgress.tvScanning.visibility = View.GONE
        binding.layoutAlbumProgress.tvCompleted.visibility = View.VISIBLE
        currentProgress = 0f
        totalProgress = 0f
        scanIndex = 0
        scanStarted = false
    }

    override fun initView() {
        // The span count comes from getSpanCount, and the spacing decoration passes 0 as its
        // second argument.
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // 设置网格布局管理器
        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), getSpanCount())
        // 获取间距
        val spacing = resources.getDimensionPixelSize(R.dimen.item_spacing_8dp)
        // 添加自定义装饰
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(spacing, 0))
        // 为RecyclerView添加数据适配器
        binding.recyclerView.adapter = adapter
        // 设置最大进度为100
        binding.layoutAlbumProgress.circularProgressBar.progressMax = 100F

        // 设置进度更新监听器，更新进度文本
        binding.layoutAlbumProgress.circularProgressBar.onProgressChangeListener = { progress ->
            binding.layoutAlbumProgress.tvProgress.text = progress.toInt().toString()
        }
        // Only bgView starts a scan. The listener set just above writes the progress truncated to
        // an integer, so 99.6 shows as 99.
        binding.layoutAlbumProgress.bgView.setOnClickListener(this::onBgViewClick)
    }

    /**
     * Every click resets the bar to 0 and shows the counters. A scan starts only when scanStarted
     * is false, and showScanCompleted clears that flag again.
     */
    private fun onBgViewClick(view: View) {
        // 重置UI状态
        binding.layoutAlbumProgress.circularProgressBar.progress = 0F
        binding.layoutAlbumProgress.tvClickScan.visibility = View.GONE
        binding.layoutAlbumProgress.bgView.visibility = View.GONE
        binding.layoutAlbumProgress.tvProgress.visibility = View.VISIBLE
        binding.layoutAlbumProgress.tvPercent.visibility = View.VISIBLE
        binding.layoutAlbumProgress.tvScanning.visibility = View.VISIBLE

        // 如果尚未开始扫描，则启动扫描
        if (!scanStarted) {
            scanStarted = true
            startScanAllFiles()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is released after the base class has torn the view down.
        adapter.release()
    }

    /**
     * 加载器类，继承自CompatResultLoader
     * 用于加载专辑数据列表
     *
     * @param [context] 上下文对象，用于数据加载过程中的资源访问
     */
    private class AlbumLoader(context: Context?) : CompatResultLoader<List<Album>>(context) {
        // 在后台线程中执行数据加载任务的方法，重写以实现具体的加载逻辑
        override fun loadInBackground(): List<Album> {
            // 返回空的专辑列表
            return listOf()
        }
    }

    // 创建并返回加载器实例的方法
    override fun createLoader(): Loader<List<Album>> {
        // requireContext throws when the fragment is not attached, so the loader must be created
        // while it is.
        return AlbumLoader(requireContext())
    }
}
