/*
 * Runs a music-library scan screen. Tapping the scan circle starts a full scan through
 * MusicFileUtil, and an "action_specified_dir" broadcast starts a scan of chosen folders. Both
 * scans clear MusicFileUtil's scanPaths and musicFiles, show the progress texts, wait for the
 * scan, then show the completed label and the scannedMusic count. During a full scan, each path
 * emitted on pathFlow moves the circular bar, using scanPaths, musicFiles and scanCount. binding
 * must be inflated in onCreateView before onViewCreated registers the receiver, which
 * onDestroyView unregisters.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.mellator.dofunmusic.App
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.FragmentFolderScanBinding
import cn.mellator.dofunmusic.ui.activity.MainActivity
import cn.mellator.dofunmusic.util.MusicFileUtil
import cn.mellator.dofunmusic.util.SettingsUtil
import com.tencent.mars.xlog.DFLog
import listener.BackListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import base.BaseFragment

class FolderScanFragment : BaseFragment() {
    // viewbinding的对象
    private lateinit var binding: FragmentFolderScanBinding

    // 扫描进度
    private var fileProgress = 0f
    /**
     * Running bar value when there is more than one scan path; fileProgress is either the per-file
     * step or a folder's end value, depending on the branch in scanAllFile.
     */
    private var progressValue = 0f
    /**
     * Last scanCount seen, used as the number of folders whose share of the bar is complete.
     */
    private var index = 0
    /**
     * Set in onAttach from the host activity and used by the back button.
     */
    private var backListener: BackListener? = null
    //监听指定文件夹扫描，扫描结束时显示数量
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A matching action whose extra is missing gives null dirs, so no scan starts.
            if (intent?.action == "action_specified_dir") {
                val  dirs = intent.getStringArrayListExtra("specified_dir_data")?.toList()
                DFLog.d("FolderScanFragment", "specified dir: $dirs")
                if (dirs != null) {
                    // Cached paths and files are cleared and counters reset before scanDirectory,
                    // so the shown count covers only the chosen folders.
                    lifecycleScope.launch {
                        //清空当前的缓存数据
                        MusicFileUtil.apply {
                            scanPaths.clear()
                            musicFiles.clear()

                        }
                        fileProgress = 0F
                        index = 0
                        // With bgView gone, the tap target that calls scanAllFile cannot be
                        // pressed while this scan runs.
                        binding.layoutScan.tvClickScan.visibility = View.GONE
                        binding.layoutScan.bgView.visibility = View.GONE
                        //结束标答
                        binding.layoutScan.tvCompleted.visibility = View.GONE
                        binding.tvScanSongCount.visibility = View.INVISIBLE
                        //显示进度
                        binding.layoutScan.tvProgress.visibility = View.VISIBLE
                        binding.layoutScan.tvPercent.visibility = View.VISIBLE
                        binding.layoutScan.tvScanning.visibility = View.VISIBLE
                        // This path does not collect pathFlow, so the bar itself is not advanced
                        // here; only the texts change around the call.
                        MusicFileUtil.scanDirectory(dirs)

                        //隐藏进度
                        binding.layoutScan.tvProgress.visibility = View.GONE
                        binding.layoutScan.tvPercent.visibility = View.GONE
                        binding.layoutScan.tvScanning.visibility = View.GONE
                        //扫描结束标答
                        binding.layoutScan.tvCompleted.visibility = View.VISIBLE
                        binding.tvScanSongCount.visibility = View.VISIBLE
                        val size = MusicFileUtil.scannedMusic?.size
                        binding.tvScanSongCount.text =
                            String.format(requireActivity().getString(R.string.scanned), size)
                        // Zeroed so the next scan's multi-path progress starts from the beginning.
                        progressValue = 0f
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun deleteEligibleSongs(length: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            MusicFileUtil.filterMusicList(length)
            SettingsUtil.putInt(App.getApp(), "skip_audio_mode", "key_filter_song_second", length)
        }
    }

    /**
     * The lists are cleared before any coroutine starts. Two coroutines then run side by side: one
     * runs the scan and swaps the views, and the other turns pathFlow emissions into bar progress.
     */
    private fun scanAllFile() {
        MusicFileUtil.scanPaths.clear()
        MusicFileUtil.musicFiles.clear()
        lifecycleScope.launch {
            //隐藏扫描点，显示进度
            binding.layoutScan.tvClickScan.visibility = View.GONE
            binding.layoutScan.bgView.visibility = View.GONE
            //显示进度
            binding.layoutScan.tvProgress.visibility = View.VISIBLE
            binding.layoutScan.tvPercent.visibility = View.VISIBLE
            binding.layoutScan.tvScanning.visibility = View.VISIBLE
            //开始扫描
            MusicFileUtil.scanAllPath(requireActivity())
            //隐藏进度
            binding.layoutScan.tvProgress.visibility = View.GONE
            binding.layoutScan.tvPercent.visibility = View.GONE
            binding.layoutScan.tvScanning.visibility = View.GONE
            //扫描结束标答
            binding.layoutScan.tvCompleted.visibility = View.VISIBLE
            binding.tvScanSongCount.visibility = View.VISIBLE
            val size = MusicFileUtil.scannedMusic?.size
            binding.tvScanSongCount.text =
                String.format(requireActivity().getString(R.string.scanned), size)
            progressValue = 0f
        }

        // collectLatest handles each emitted path; a blank path is ignored.
        launch {
            MusicFileUtil.pathFlow.collectLatest {
                // Empty musicFiles is skipped because last() below would throw on an empty list.
                if (it.isNotBlank() && MusicFileUtil.musicFiles.isNotEmpty()) {
                    val size = MusicFileUtil.scanPaths.size
                    // With several scan paths, each path owns an equal share of the bar, 100 /
                    // scanPaths.size.
                    if (size > 1) {
                        // When scanCount moves past index, a new folder has started, so the
                        // per-file step is recomputed from zero.
                        if (index < MusicFileUtil.scanCount) {
                            index = MusicFileUtil.scanCount
                            fileProgress = 0F
                        }
                        val lastPath = MusicFileUtil.musicFiles.last().absolutePath
                        if (lastPath == it) {
                            // The last file of a folder sets progress to the end of that folder's
                            // share, e.g. 4 scan paths at index 2 give 100 / 4 * 2 = 50.
                            fileProgress = 100F / MusicFileUtil.scanPaths.size * index
                            progressValue = fileProgress
                        } else {
                            // The step is the folder's share split over musicFiles, e.g. 2 paths
                            // and 50 files give 100 / 2 / 50 = 1. A step that would pass the
                            // current folder's end, 100 / 2 * index, is dropped so the bar waits
                            // for that folder's last file.
                            fileProgress = 100F / MusicFileUtil.scanPaths.size / MusicFileUtil.musicFiles.size
                            if (progressValue + fileProgress > 100F / MusicFileUtil.scanPaths.size * index) return@collectLatest
                            progressValue += fileProgress
                        }
                        binding.layoutScan.circularProgressBar.progress = progressValue
                        DFLog.d("FolderScanFragment","progress:${fileProgress}")
                        DFLog.d("FolderScanFragment","size:${MusicFileUtil.musicFiles.size}")
                    } else {
                        // With one path, fileProgress counts the files seen, and the bar shows
                        // count / musicFiles.size * 100, e.g. 10 of 40 files gives 25. Reaching
                        // the last file jumps to 100.
                        val lastPath = MusicFileUtil.musicFiles.last().absolutePath
                        if (lastPath == it) {
                            fileProgress = 100F
                            binding.layoutScan.circularProgressBar.progress = fileProgress
                        } else {
                            fileProgress += 1F
                            binding.layoutScan.circularProgressBar.progress = fileProgress / MusicFileUtil.musicFiles.size * 100
                        }
                        DFLog.d("FolderScanFragment","progress:${fileProgress}")
                        DFLog.d("FolderScanFragment","size:${MusicFileUtil.musicFiles.size}")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once per view and paired with unregisterReceiver in onDestroyView;
        // NOT_EXPORTED limits delivery to this app's own broadcasts.
        requireContext().registerReceiver(
            receiver,
            IntentFilter("action_specified_dir"),
            Context.RECEIVER_NOT_EXPORTED
        )
        // The same asset font is loaded on each view creation and set on both progress texts.
        val typeface: Typeface = Typeface.createFromAsset(
            requireContext().assets,
            "fonts/BicubikRegular.woff.ttf"
        )
        binding.layoutScan.tvProgress.typeface = typeface
        binding.layoutScan.tvPercent.typeface = typeface
        // Stored under "Setting"/"is_start_scan" with false as the default; the switch listener
        // writes changes straight back.
        val autoScan = SettingsUtil.getBoolean(
            requireContext(),
            "Setting",
            "is_start_scan",
            false
        )
        binding.autoScanSwitcher.isChecked = autoScan
        binding.autoScanSwitcher.setOnCheckedChangeListener { _, isChecked ->
            binding.autoScanSwitcher.isChecked = isChecked
            SettingsUtil.putBoolean(
                requireContext(),
                "Setting",
                "is_start_scan",
                isChecked
            )
        }
        val second = SettingsUtil.getInt(
            requireContext(),
            "skip_audio_mode",
            "key_filter_song_second",
            -1
        )
        // Only a stored 30 turns the switch on; the default -1 or a stored 0 leaves it off.
        binding.killFileSwitcher.isChecked = (second == 30)

        //过滤30秒以下的音频
        binding.killFileSwitcher.setOnCheckedChangeListener { _, isChecked ->
            binding.killFileSwitcher.isChecked = isChecked
            // Each toggle filters the list right away and saves the new threshold.
            if (isChecked) {
                deleteEligibleSongs(30)
            } else {
                deleteEligibleSongs(0)
            }
        }

        binding.back.setOnClickListener {
            backListener?.switchFragment(9, 7)
        }

        binding.tvScanSpecified.setOnClickListener {
            //扫描指定文件夹
            val activity = requireActivity()
            // Only a MainActivity host can show the folder picker; other hosts ignore the tap.
            if (activity is MainActivity) {
                activity.showSpecifiedDirectoryFragment()
            }
        }
        // A maximum of 100 matches the percentages computed in scanAllFile. The listener mirrors
        // the bar into tvProgress as a truncated integer, e.g. 49.7 shows as 49.
        binding.layoutScan.circularProgressBar.progressMax = 100F
        binding.layoutScan.circularProgressBar.onProgressChangeListener = {
            binding.layoutScan.tvProgress.text = it.toInt().toString()
        }
        binding.layoutScan.bgView.setOnClickListener {
            // The bar is zeroed before a new full scan so old progress is not shown.
            binding.layoutScan.circularProgressBar.progress = 0F
            scanAllFile()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated; the fragment is still attached here, so
        // requireContext succeeds.
        requireContext().unregisterReceiver(receiver)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement BackListener, or this cast throws.
        backListener = activity as BackListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentFolderScanBinding.inflate(inflater, container, false)
        return binding.root
    }
}
