package cn.mellator.dofunmusic.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import base.BaseMusicFragment
import cn.mellator.dofunmusic.db.room.model.Music

/**
 * A list page on the player-following base: once its view exists it makes its adapter, sets up
 * its list and starts its loader (id listType).
 */
abstract class BaseListFragment : BaseMusicFragment(), LoaderManager.LoaderCallbacks<List<Music>> {
    var adapter: RecyclerView.Adapter<*>? = null

    val logTag: String
        get() = javaClass.simpleName

    open val listType: Int
        get() = 0

    protected abstract fun createAdapter()

    protected abstract fun setupRecyclerView()

    protected abstract fun createLoader(): Loader<List<Music>?>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createAdapter()
        setupRecyclerView()
        LoaderManager.getInstance(this).initLoader(listType, null, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Music>> = createLoader() as Loader<List<Music>>

    override fun onLoaderReset(loader: Loader<List<Music>>) {}
}
