/*
 * The binding is nullable and cleared in onDestroyView, so updateLrc does nothing while no view
 * exists. Each updateLrc disposes the previous search first, so only the newest song's result can
 * reach the view. onDestroyView disposes the search too.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseMusicFragment
import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.databinding.FragmentLrcBinding
import cn.mellator.dofunmusic.db.room.model.Music
import cn.mellator.dofunmusic.lyric.LyricSearcher
import cn.mellator.dofunmusic.util.SettingsUtil
import io.reactivex.disposables.Disposable

/**
 * The play screen's lyric: updateLrc searches the song's lyric and shows it in the LrcView, which
 * the host moves to the current line; the host gets the LrcView once it is inflated.
 */
class LyricFragment : BaseMusicFragment() {
    private var binding: FragmentLrcBinding? = null
    /**
     * Must be set before the view is created; a listener set later is not called for the existing
     * view.
     */
    private var onInflateFinish: ((View) -> Unit)? = null
    private var disposable: Disposable? = null

    fun setOnInflateFinishListener(listener: (View) -> Unit) {
        onInflateFinish = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLrcBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the LrcView to the host as soon as it exists.
        binding?.let { onInflateFinish?.invoke(it.lrcView) }
    }

    fun updateLrc(music: Music?) {
        val lrcView = binding?.lrcView ?: return
        disposable?.dispose()
        // Clears the old rows so the previous song's lines don't show while the search runs.
        lrcView.setLrcRows(null)
        lrcView.text = getString(R.string.lyric_searching)
        // The per-song offset is stored under LyricOffset with the song id as the key and defaults
        // to 0; with no song it is 0.
        lrcView.offset = if (music == null) 0 else SettingsUtil.getInt(requireContext(), "LyricOffset", "" + music.id, 0)
        // An empty result and an error both end on the no-lyric text rather than a blank view.
        disposable = LyricSearcher().setMusic(music).getLyricObservable().subscribe({ rows ->
            lrcView.setLrcRows(rows)
            if (rows.isEmpty()) lrcView.text = getString(R.string.no_lyric)
        }, {
            lrcView.text = getString(R.string.no_lyric)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here keeps a late result from writing to a view that no longer exists.
        disposable?.dispose()
        binding = null
    }
}
