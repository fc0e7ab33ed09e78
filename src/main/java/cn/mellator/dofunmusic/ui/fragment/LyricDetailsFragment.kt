/*
 * Shows a track's lyrics in a vertical list, read from the lyrics tag embedded in the audio file
 * that the "song_data" argument points to and parsed line by line. When no embedded lyrics are
 * found, an empty-state text and a download button appear. The button requests lyrics over the
 * network by artist and title, writes the returned text to a file, parses it and broadcasts the
 * lines together with the track under "jump_to_request_song_lyric". A receiver for
 * "update_detail_lyric" hides those controls and reloads the embedded lyrics. It is registered in
 * onViewCreated and unregistered in onDestroyView, so those two calls must stay paired.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.DoFunApi
import base.BaseFragment
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.quamedex.QuameDexLyricRequestBody
import cn.mellator.dofunmusic.databinding.FragmentLyricDetailsBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.lyric.LrcParser
import cn.mellator.dofunmusic.lyric.LyricParser
import cn.mellator.dofunmusic.ui.adapter.LyricTextAdapter
import cn.mellator.dofunmusic.util.BroadcastUtil
import cn.mellator.dofunmusic.util.DebouncedClickListener
import com.quamedex.bases.utils.NetworkUtils
import cn.mellator.dofunmusic.util.ToastUtil2
import com.tencent.mars.xlog.DFLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import lyricfile.LyricFiles
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey

/**
 * 歌词界面Fragment
 */
class LyricDetailsFragment : BaseFragment() {
    private lateinit var binding: FragmentLyricDetailsBinding

    /**
     * Created on first access, which is when onViewCreated attaches it to the RecyclerView.
     */
    private val lyricTextAdapter: LyricTextAdapter by lazy {
        LyricTextAdapter(R.layout.item_lyric_details)
    }

    /**
     * One parser instance serves both the embedded-lyric path and the downloaded-lyric path.
     */
    private val lrcParser: LyricParser = LrcParser()

    /**
     * The download controls are hidden before reloading because loadLyrics only ever makes them
     * visible. The receiver reads binding, so it must only fire while the view exists, which the
     * register and unregister pairing provides.
     */
    private var updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            binding.btnDownloadLyric.visibility = View.GONE
            binding.tvEmptyData.visibility = View.GONE
            loadLyrics()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLyricDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.unregisterReceiver(updateReceiver)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered as not exported, so other apps cannot deliver this action to it.
        context?.registerReceiver(
            updateReceiver, IntentFilter().apply {
                addAction("update_detail_lyric")
            }, Context.RECEIVER_NOT_EXPORTED
        )
        //设置歌词列表RecyclerView
        binding.run {
            rvSongLyric.run {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = lyricTextAdapter
            }
            //设置下载按钮点击事件
            btnDownloadLyric.setOnClickListener(DebouncedClickListener {
                // The network check runs before anything else, so an offline tap only shows a
                // toast and sends no request.
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    ToastUtil2.showNormalToast(getString(R.string.error_network_unavailable))
                    return@DebouncedClickListener
                }
                // If the fragment was created without a track, the tap does nothing.
                val music = arguments?.getParcelable<Music>("song_data") ?: return@DebouncedClickListener
                val lyricRequestBody = QuameDexLyricRequestBody(
                    "",
                    music.artist,
                    music.title
                )
                // The request runs on the IO scheduler and its result is observed on the main
                // thread, so the toasts and the broadcast happen on the UI thread.
                val lyricData = DoFunApi.getLyric(lyricRequestBody).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread())
                lyricData.subscribe({
                    DFLog.d("LyricDetailsFragment", "getQuameDexLyricObservable")
                    DFLog.d("LyricDetailsFragment", "歌词data：${it.data}")
                    // A response without data counts as a failure: a toast is shown and nothing is
                    // written or broadcast.
                    if (it.data == null) {
                        ToastUtil2.showNormalToast(getString(R.string.request_failed))
                    } else {
                        //将歌词信息写入文件并返回文件路径
                        val lrcList = arrayListOf<String>()
                        try {
                            // The text is first saved to a file, and that file is then reopened by
                            // its path and fed to the parser. Each parsed row becomes one string
                            // via toString.
                            val path = LyricFiles.writeLyricToFile(it.data!!.text).absolutePath
                            lrcParser.parse(
                                LyricFiles.openLyricFile(path),
                                false,
                                null,
                                null
                            ).also { result ->
                                for (row in result) {
                                    lrcList.add(
                                        row.toString()
                                    )
                                }
                            }
                            // The parsed lines and the track are handed on by broadcast; this
                            // fragment's own list is not updated on this path.
                            val sendIntent =
                                Intent("jump_to_request_song_lyric").apply {
                                    putStringArrayListExtra("song_lyric_data", lrcList)
                                    putExtra("song_data", music)
                                }
                            BroadcastUtil.sendBroadcast(sendIntent)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }, {
                    // The context is checked so that an error arriving after the fragment has
                    // detached shows no toast instead of throwing.
                    context?.let { ToastUtil2.showNormalToast(it.getString(R.string.request_failed)) }
                })
            })
            //加载歌词
            loadLyrics()
        }
    }

    /**加载歌词*/
    private fun loadLyrics() {
        //总文本
        var textArrStr: String? = ""
        //内嵌歌词编码后的ByteArray
        var lrcByteArr: ByteArray? = null
        //当前播放数据
        val songData = arguments?.getParcelable<Music>("song_data")
        // Any failure here, such as a missing argument, a missing or unreadable file or a tag
        // without lyrics, is caught and leaves the text empty. That leads to the download controls
        // instead of a crash.
        try {
            val file =
                songData?.path?.let { File(it) }

            // The file is null when there is no track or path. The exception that results is
            // handled by the catch below.
            val audioFile = AudioFileIO.read(file)

            // Get embedded lyrics from the tag
            val embeddedLyrics = audioFile.tag.getFirst(FieldKey.LYRICS)
            textArrStr = embeddedLyrics
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //歌词界面处理逻辑
        if (!textArrStr.isNullOrEmpty()) {
            val lines = arrayListOf<String>()
            DFLog.d("LyricDetailsFragment", "内嵌歌词---getLrcRows")
            // The lyric text is encoded as UTF-8 bytes and wrapped in a stream, because the parser
            // reads from a stream.
            lrcByteArr = textArrStr.toByteArray(Charset.forName("UTF-8"))
            val result = lrcParser.parse(
                LyricFiles.bytesToStream(lrcByteArr),
                true,
                "",
                ""
            )
            for (row in result) {
                lines.add(row.toString())
            }
            lyricTextAdapter.replaceItems(lines)
            // The whole list is refreshed, because replaceItems swaps out every row.
            lyricTextAdapter.notifyDataSetChanged()
        } else {
            //无歌词时显示下载歌词相关界面控件
            binding.tvEmptyData.visibility = View.VISIBLE
            // The controls are only shown here. Hiding them is left to the update receiver.
            binding.btnDownloadLyric.visibility = View.VISIBLE
        }
    }

    companion object {
        /**创建带歌曲数据的实例*/
        fun newInstance(musicData: Music?) = LyricDetailsFragment().apply {
            // A null track can be stored here. In that case loadLyrics shows the download
            // controls, and the button returns early.
            arguments = Bundle().apply {
                putParcelable("song_data", musicData)
            }
        }
    }
}
