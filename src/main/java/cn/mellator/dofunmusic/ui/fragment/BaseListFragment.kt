/*
 * Subclasses supply createLoader and override the init hooks, the layout id and the loader id. The
 * defaults do nothing, and the layout and loader ids default to 0.
 */
package cn.mellator.dofunmusic.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import base.BaseMusicFragment
import cn.mellator.dofunmusic.ui.activity.PlayActivity
import cn.mellator.dofunmusic.ui.misc.MultiChoice
import cn.mellator.dofunmusic.util.SettingsUtil

/**
 * A library list page: once its view exists it gets its multi-choice controller, then builds its
 * adapter (initAdapter), starts feeding it (initData), sets up its views (initView) and starts its
 * loader, whose result comes back in onLoadFinished.
 */
abstract class BaseListFragment<T, A : RecyclerView.Adapter<*>> : BaseMusicFragment(),
    LoaderManager.LoaderCallbacks<List<T>> {
    /**
     * Must be assigned in initAdapter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: A
    /**
     * Assigned in onViewCreated before the init hooks run, so they can use it.
     */
    lateinit var multiChoice: MultiChoice<T>
    /**
     * Uses the runtime class's simple name, so each subclass gets its own tag.
     */
    val TAG: String = javaClass.simpleName

    protected open fun getLayoutId(): Int = 0

    /** Columns of a grid page. */
    protected open fun getSpanCount(): Int = 5

    protected open fun getLoaderId(): Int = 0

    protected open fun initAdapter() {}

    protected open fun initData() {}

    protected open fun initView() {}

    protected abstract fun createLoader(): Loader<List<T>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new controller is made every time the view is created, replacing any earlier one.
        multiChoice = MultiChoice(requireActivity(), 0)
        initAdapter()
        initData()
        initView()
        // initLoader reuses an existing loader with this id, so after the view is recreated the
        // last result is delivered again instead of loading anew.
        LoaderManager.getInstance(this).initLoader(getLoaderId(), null, this)
    }

    /** After a row's tap has started the queue, the play screen opens when Setting/auto_enter_player is on (so it is when missing). */
    protected fun enterPlayerIfSet() {
        if (SettingsUtil.getBoolean(requireContext(), "Setting", "auto_enter_player", true)) {
            startActivity(Intent(requireContext(), PlayActivity::class.java))
        }
    }

    /**
     * Every id maps to the same createLoader, so each fragment runs a single kind of loader.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<T>> = createLoader()

    /**
     * Empty by default; subclasses override it to feed their adapter, and they must allow for null
     * data.
     */
    override fun onLoadFinished(loader: Loader<List<T>>, data: List<T>?) {}

    override fun onLoaderReset(loader: Loader<List<T>>) {}
}
