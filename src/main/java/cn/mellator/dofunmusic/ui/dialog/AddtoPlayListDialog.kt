/*
 * Shows a bottom-anchored dialog that lists Music rows from a Loader, for a set of song ids passed
 * in when it is built. newInstance packs the ids into a Bundle under "list", and onCreateDialog
 * reads them back under the same key, inflates the layout, wires the RecyclerView to the shared
 * adapter and starts a loader. The loader callbacks then fill or empty that adapter, so the list
 * appears only after the load finishes. The window animation, full screen width and bottom gravity
 * are applied in onCreateDialog before the dialog is returned.
 */
package cn.mellator.dofunmusic.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.ui.adapter.AddToPlayListAdapter
import cn.mellator.dofunmusic.ui.fragment.MusicFragment
import helper.DialogHelper
import listener.AdapterListener

/**
 * 将歌曲添加到歌单的底部弹窗
 */
class AddtoPlayListDialog : BaseDialog(), LoaderManager.LoaderCallbacks<List<Music>> {

    /**
     * Built on first use and kept for the dialog's life; every row inflates
     * item_simple_bottom_action.
     */
    private val adapter: AddToPlayListAdapter by lazy { AddToPlayListAdapter(R.layout.item_simple_bottom_action) }

    private var ids: List<Long>? = null

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Music>> {
        return MusicFragment.MusicLoader(P())
    }

    override fun onLoadFinished(loader: Loader<List<Music>>, data: List<Music>?) {
        // A null result is ignored, leaving whatever rows the adapter already shows.
        data ?: return
        adapter.setDataList(data)
    }

    override fun onLoaderReset(loader: Loader<List<Music>>) {
        // Empties the list so no rows from the reset loader's data stay on screen.
        adapter.setDataList(null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = U1().layoutInflater.inflate(R.layout.layout_bottom_playlist_add, null)
        val bottomSheetDialog = DialogHelper.newBuilder(H()).j(view, false).b()
        // 取出音乐
        ids = M()?.getSerializable("list") as List<Long>?
        if (ids == null) {
            s2()
        }
        // 初始化 recyclerView
        adapter.setOnItemClickListener(object : AdapterListener {
            @SuppressLint("CheckResult")
            override fun onItemClick(view: View, viewType: Int) {
            }

            override fun onItemLongClick(view: View, viewType: Int) {
            }
        })

        val recyclerView = view.findViewById<RecyclerView>(R.id.play_list_add)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.layoutManager = LinearLayoutManager(P())

        // 初始化数据
        e0().d(nextLoaderId++, null, this)

        bottomSheetDialog.window?.apply {
            // 设置窗口动画
            setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
            // 设置 bottom sheet 的宽度
            val metrics = DisplayMetrics()
            U1().windowManager.defaultDisplay.getMetrics(metrics)
            // Sets the window width to the display's full pixel width from the metrics just
            // filled, so a 1080-pixel-wide screen gives a width of 1080.
            attributes = attributes.apply {
                width = metrics.widthPixels
            }
            // 设置 bottom sheet 的位置
            setGravity(Gravity.BOTTOM)
        }
        return bottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun Z0() {
        super.Z0()
        adapter.setDataList(null)
    }

    companion object {

        fun newInstance(ids: List<Long>): AddtoPlayListDialog {
            val addtoPlayListDialog = AddtoPlayListDialog()
            val bundle = Bundle()
            // Copied into an ArrayList because putSerializable needs a Serializable value, which
            // the List type does not promise.
            bundle.putSerializable("list", ArrayList(ids))
            addtoPlayListDialog.b2(bundle)
            return addtoPlayListDialog
        }

        /**
         * Loader 的 id，每次加载后自增
         */
        private var nextLoaderId = 0
    }
}
