/*
 * Searches an online picture service for cover art that matches a song's title and artist, shows
 * the results in a four-column grid with paging, and lets the user pick one as the song's image.
 * newInstance stores the Music in the arguments, and onViewCreated reads it back to build one
 * QuameDexPhotoEntity. The first request and every later load-more request share that entity,
 * which carries the page position and the total from the latest response. A grid tap records the
 * chosen picture in url, and the confirm button reports url, broadcasts it, then broadcasts a
 * return to the label screen.
 */
package cn.mellator.dofunmusic.ui.fragment

import adapter.PictureAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import api.DoFunRepository
import base.BaseFragment
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.bean.quamedex.QuameDexPhotoEntity
import cn.mellator.dofunmusic.bean.quamedex.PictureEntity
import cn.mellator.dofunmusic.bean.quamedex.PictureUrlEntity
import cn.mellator.dofunmusic.databinding.FragmentPictureSearchOnlineBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.util.BroadcastUtil
import com.quamedex.bases.utils.NetworkUtils
import cn.mellator.dofunmusic.util.ToastUtil2
import com.tencent.mars.xlog.DFLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PictureSearchOnlineFragment: BaseFragment() {
    private lateinit var binding: FragmentPictureSearchOnlineBinding
    /**
     * Starts empty; the first page replaces the list through setNewData, and each later page is
     * appended with addData.
     */
    private val pictureOnlineAdapter by lazy { PictureAdapter(data = ArrayList()) }
    /**
     * An empty value means nothing is chosen yet, so the confirm button does nothing until a grid
     * tap fills it.
     */
    private var url: String = ""

    companion object {
        /**
         * The Music may be null; the search then sends null names, and confirm skips the upload
         * report but still broadcasts the URL.
         */
        fun newInstance(selectedItem: Music?): PictureSearchOnlineFragment {
            val args = Bundle().apply {
                putParcelable("song_data", selectedItem)
            }
            return PictureSearchOnlineFragment().apply { arguments = args }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPictureSearchOnlineBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.rvOnlinePic) {
            layoutManager = GridLayoutManager(context, 4)
            adapter = pictureOnlineAdapter
        }
        pictureOnlineAdapter.loadMoreModule.isEnableLoadMore = true

        binding.back.setOnClickListener {
            // Only broadcasts; leaving this screen is up to whoever receives this action, which
            // confirm also sends.
            val intent = Intent("back_search_to_label")
            BroadcastUtil.sendBroadcast(intent)
        }

        // When offline, only a toast is shown and no load-more listener is set, so the grid stays
        // empty.
        if(NetworkUtils.isNetworkAvailable(context!!)) {
            val musicData = arguments?.getParcelable<Music>("song_data")

            // Captured by both the first request and the load-more closure, so paging state
            // persists across scrolls.
            val photoEntity = QuameDexPhotoEntity(songName = musicData?.title, singerName = musicData?.artist)
            // 订阅在子线程，观察在主线程
            DoFunRepository.searchPictures(photoEntity).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        val bean = result.data
                        // A failed result or missing data leaves the grid as it is and shows no
                        // message.
                        if(result.isSuccess() && bean != null) {
                            photoEntity.total = bean.total
                            // Each record is wrapped so the adapter can track an isSelected flag
                            // for it.
                            val dataList = bean.records.map { PictureEntity(it) }
                            pictureOnlineAdapter.setNewData(dataList)
                            pictureOnlineAdapter.notifyDataSetChanged()
                            pictureOnlineAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }, { context?.let { ToastUtil2.showNormalToast(it.getString(R.string.request_failed)) } })

            pictureOnlineAdapter.loadMoreModule.setOnLoadMoreListener {
                // The total is refreshed from every successful response before this check runs;
                // when it fails, loadMoreEnd stops further load-more calls.
                if(photoEntity.hasNext()) {
                    photoEntity.next()
                    DoFunRepository.searchPictures(photoEntity).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ result ->
                                val bean = result.data
                                if(result.isSuccess() && bean != null) {
                                    photoEntity.total = bean.total
                                    val dataList = bean.records.map { PictureEntity(it) }
                                    pictureOnlineAdapter.addData(dataList)
                                    pictureOnlineAdapter.notifyDataSetChanged()
                                    pictureOnlineAdapter.loadMoreModule.loadMoreComplete()
                                }
                            }, {
                                // The failed page stays the next one, asked for again on the next load-more.
                                photoEntity.current -= 1
                                pictureOnlineAdapter.loadMoreModule.loadMoreComplete()
                            })
                } else {
                    pictureOnlineAdapter.loadMoreModule.loadMoreEnd()
                }
            }

        } else {
            ToastUtil2.showNormalToast(getString(R.string.text_network_offline))
        }

        // Tapping position 2 of five items marks item 2 selected and the other four unselected, so
        // only one picture is selected at a time and url holds the latest pick.
        pictureOnlineAdapter.setOnItemClickListener { _, view, position ->
            pictureOnlineAdapter.data.forEachIndexed { index, entity ->
                if(index == position) {
                    entity.isSelected = true
                    url = entity.url
                    binding.tvSure.isEnabled = true
                    // Enabled on the first pick and never disabled again in this code.
                    binding.tvSure.background = requireContext().getDrawable(R.drawable.shape_enable_bg)
                } else {
                    entity.isSelected = false
                }
            }
            pictureOnlineAdapter.notifyDataSetChanged()
        }

        binding.tvSure.setOnClickListener {
            if(url.isNotEmpty()) {
                val selectedItem = arguments?.getParcelable<Music>("song_data")
                if(selectedItem !=null) {
                    // The report's result is only logged and its errors are dropped; the
                    // broadcasts below do not wait for it.
                    DoFunRepository.uploadPictureUrl(PictureUrlEntity(selectedItem.title, selectedItem.artist, url))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ result ->
                                DFLog.d("PictureSearchOnlineFragment", "下载图片上报：${result.data}")
                            }, {})
                }
                val intent = Intent("action_load_dialog_img")
                intent.putExtra("img_url", url)
                // The URL goes out through the context's broadcast, while the return to the label
                // screen goes through BroadcastUtil.
                context?.sendBroadcast(intent)
                BroadcastUtil.sendBroadcast(Intent("back_search_to_label"))
            }
        }
    }

}
