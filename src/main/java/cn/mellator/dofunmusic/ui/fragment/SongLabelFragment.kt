/*
 * Shows a song in a two-page pager with a dot indicator, and on the second page offers a lyric
 * search for that song. The song comes from the fragment arguments and is read in onViewCreated
 * before the pager is first touched, because the pager setup builds its adapter from the song held
 * at that moment. A search checks the network first, then fetches lyrics on an IO thread and
 * writes the text to a file. It parses that file into lines and broadcasts them, with the song, on
 * the main thread. The pending request is kept so it can be disposed when the view goes away.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import adapter.MusicTabsAdapter
import base.BaseFragment
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.quamedex.QuameDexLyricRequestBody
import cn.mellator.dofunmusic.databinding.FragmentSongLabelBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.lyric.LrcParser
import cn.mellator.dofunmusic.lyric.LyricParser
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.DebouncedClickListener
import com.quamedex.bases.utils.NetworkUtils
import cn.mellator.dofunmusic.util.ToastUtil2
import com.tencent.mars.xlog.DFLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import lyricfile.LyricFiles
import api.DoFunApi

class SongLabelFragment : BaseFragment() {
    private lateinit var binding: FragmentSongLabelBinding
    private var song: Music? = null
    /**
     * Tab titles; their count also sets the number of indicator dots, and position 0 is the
     * default page.
     */
    private val tabs = listOf("标签", "歌词")
    private val lyricParser: LyricParser = LrcParser()

    /**
     * Built when a view's pager is set up, with whatever song holds then. The song must be read
     * from arguments before viewPager is first touched.
     */
    private val adapter: MusicTabsAdapter
        get() = MusicTabsAdapter(requireActivity(), tabs, song)

    private val viewPager: ViewPager2
        get() = binding.viewpager2.apply {
            // Set up once for each view, so a recreated view gets its own adapter.
            if (adapter != null) return@apply
            // A limit of 2 keeps both pages alive while swiping between them.
            offscreenPageLimit = 2
            // Inside apply a plain adapter means the pager's own property, so the fragment's
            // getter must be named explicitly.
            adapter = this@SongLabelFragment.adapter
        }

    /**
     * Kept only so onDestroyView can cancel a request still in flight.
     */
    private var lyricRequest: Disposable? = null

    private fun onBackClick(view: View){
        // The fragment does not navigate itself; whoever listens for this action decides where to
        // go.
        BroadcastUtil.sendBroadcast(Intent("back_to_last_tab")) // 发广播回到上一个标签页
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSongLabelBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A lyric answer that comes after the page has closed is dropped.
        lyricRequest?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        song = arguments?.getParcelable("song_data")
        // First access here runs the setup that attaches the adapter.
        viewPager.setCurrentItem(0, false);
        binding.indicator.setIndicatorItemCount(tabs.size)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                //滚动到第二页时，显示搜索歌词图标，默认显示标签页可隐藏
                if(position > 0){
                    binding.ivLyricSearch.visibility = View.VISIBLE
                }else{
                    binding.ivLyricSearch.visibility = View.GONE
                }
                // Moves the dot to the selected page; postInvalidate asks for a redraw on the next
                // frame.
                binding.indicator.setCurrentSelectedPosition(viewPager.currentItem)
                binding.indicator.postInvalidate()
            }
        })
        binding.back.setOnClickListener {
            onBackClick(it)
        }
        binding.ivLyricSearch.setOnClickListener(DebouncedClickListener {
            //搜索歌词前先检查网络，无网络时只提示
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                ToastUtil2.showNormalToast(getString(R.string.error_network))
                return@DebouncedClickListener
            }
            val musicSearch = song

            if (musicSearch != null) {
                // No song id is sent, so the lookup goes by singer and song name.
                val requestBody = QuameDexLyricRequestBody(
                    songId = "",
                    singerName = musicSearch.artist,
                    songName = musicSearch.title
                )

                // Work runs on the IO scheduler and results come back on the main thread, so the
                // toasts and the broadcast below run on the UI thread.
                lyricRequest = DoFunApi.getLyric(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        DFLog.d("SongLabelFragment","getQuameDexLyricObservable")
                        val lyricEntity = result.data
                        DFLog.d("SongLabelFragment","歌词data："+lyricEntity)
                        // An answer with no data ends here with a toast, and nothing is broadcast.
                        if (lyricEntity == null) {
                            ToastUtil2.showNormalToast(getString(R.string.no_lyric_data_found))
                            return@subscribe
                        }

                        // The lyric text goes through a file and is read back by path, because the
                        // parser takes the opened file rather than the text.
                        val lyricFile = LyricFiles.writeLyricToFile(lyricEntity.text)
                        val lyricArrList = ArrayList<String>()
                        lyricParser.parse(LyricFiles.openLyricFile(lyricFile.absolutePath), false, null, null)
                            .forEach { lyricArrList.add(it.toString()) }
                        DFLog.d("SongLabelFragment","传递的歌词data："+lyricArrList)
                        val jumpIntent =  Intent("jump_to_request_song_lyric").apply {
                            // 将歌词解析后的数组发给前台
                            putStringArrayListExtra(
                                "song_lyric_data",
                                lyricArrList
                            )
                            // 把你要搜索歌词的歌曲数据也发给前台
                            putExtra("song_data", song)
                        }
                        // Any error from the request or from the handling above reaches the second
                        // lambda and shows a request-failed toast.
                        BroadcastUtil.sendBroadcast(jumpIntent)

                    }) { _ ->
                        ToastUtil2.showNormalToast(getString(R.string.request_failed))
                    }
            }
        })
    }

    companion object {
        fun newInstance(song: Music): SongLabelFragment {
            val bundle = Bundle()
            // Stored under the same key that onViewCreated reads.
            bundle.putParcelable("song_data", song)
            val labelFragment = SongLabelFragment()
            labelFragment.arguments = bundle
            return labelFragment
        }
    }
}
