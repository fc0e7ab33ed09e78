/*
 * The last song id and play state that were seen live in lastMusicId and lastPlaying.
 * onServiceConnected fills them in, so the first poll reports no change. checkPlayer does nothing
 * until the service is connected, and the watch runnable posts itself again until onPause or
 * onDestroy removes it. The activity is also a main-thread coroutine scope. onDestroy cancels that
 * scope, removes the table observer and reports the disconnect, so subclasses that override these
 * lifecycle methods must call super.
 */
package cn.mellator.dofunmusic.ui.activity.base

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.room.InvalidationTracker
import base.BaseMusicFragment
import cn.mellator.dofunmusic.db.room.AppDatabase
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.service.MusicService
import cn.mellator.dofunmusic.util.PermissionUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The activity side of the service connection: it binds the service through PlayerHelper, then
 * while in the foreground checks every 500 ms whether the song or the play state changed and
 * calls onSongChanged / onStateRefresh (and onPlayerUpdate), which pass the change on to its
 * BaseMusicFragments; changes of the play list tables reach the fragments' onPlayListChanged.
 */
open class BaseMusicActivity : BaseActivity(), CoroutineScope by MainScope() {
    /** Set by whoever wants the screen to reload its lists on its next onResume. */
    var isRefreshNeeded = false

    /** Between onResume and onPause; read by the screens' polling threads. */
    @Volatile
    var isForeground = false
        private set

    val hasPermission: Boolean
        get() = PermissionUtil.hasStoragePermissions()

    /**
     * Gates checkPlayer, so polling reports nothing before the service is bound.
     */
    private var connected = false
    /**
     * Null means there is no current song, so going from a song to none counts as a change.
     */
    private var lastMusicId: Long? = null
    private var lastPlaying = false
    private val watchHandler = Handler(Looper.getMainLooper())
    private val watch = object : Runnable {
        override fun run() {
            checkPlayer()
            // Posts itself again after each check, which gives a check every 500 ms until
            // removeCallbacks stops it.
            watchHandler.postDelayed(this, 500)
        }
    }

    /**
     * Room's invalidation tracker calls this when the PlayQueues table changes, on a background
     * thread, hence the runOnUiThread below.
     */
    private val playListObserver = object : InvalidationTracker.Observer("PlayQueues") {
        override fun onInvalidated(tables: Set<String>) {
            // Sends each invalidated table name to every music fragment that has a view.
            runOnUiThread { tables.forEach { name -> forEachMusicFragment { it.onPlayListChanged(name) } } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added once per activity and removed again in onDestroy.
        AppDatabase.getDatabase(this).invalidationTracker.addObserver(playListObserver)
        PlayerHelper.bindToService(this) {
            // The bind callback can arrive after the screen is destroyed; it is then ignored and
            // connected stays false.
            if (!isDestroyed) onServiceConnected(it)
        }
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        // The first check runs on the next turn of the main loop; after that the runnable repeats
        // itself.
        watchHandler.post(watch)
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
        watchHandler.removeCallbacks(watch)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callbacks again; this does no harm when onPause already did it.
        watchHandler.removeCallbacks(watch)
        AppDatabase.getDatabase(this).invalidationTracker.removeObserver(playListObserver)
        // Reports the disconnect only if onServiceConnected ran.
        if (connected) onServiceDisconnected()
        // Cancels the MainScope, which stops coroutines launched on this activity.
        cancel()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        onMultiWindowChanged(isInMultiWindowMode)
    }

    private fun checkPlayer() {
        if (!connected) return
        val musicId = PlayerHelper.getCurrentMusic()?.id
        val playing = PlayerHelper.isPlaying()
        // If song 5 was playing and song 7 is now paused, both flags are true, so onSongChanged,
        // onStateRefresh and onPlayerUpdate each run once.
        val songChanged = musicId != lastMusicId
        val stateChanged = playing != lastPlaying
        // The new values are stored before any callback runs.
        lastMusicId = musicId
        lastPlaying = playing
        if (songChanged) onSongChanged()
        if (stateChanged) onStateRefresh()
        if (songChanged || stateChanged) onPlayerUpdate()
    }

    private fun forEachMusicFragment(block: (BaseMusicFragment) -> Unit) {
        fun visit(manager: FragmentManager) {
            // A fragment without a view gets no callback, but its child fragments are still
            // visited.
            manager.fragments.forEach { f: Fragment ->
                if (f is BaseMusicFragment && f.view != null) block(f)
                // Goes down into the child managers of added fragments, so nested pages are
                // reached too.
                if (f.isAdded) visit(f.childFragmentManager)
            }
        }
        // Nothing is delivered once the activity is destroyed.
        if (!isDestroyed) visit(supportFragmentManager)
    }

    /** The service is connected: the current song and state count as seen, then onServiceBound. */
    protected open fun onServiceConnected(service: MusicService) {
        connected = true
        lastMusicId = PlayerHelper.getCurrentMusic()?.id
        lastPlaying = PlayerHelper.isPlaying()
        onServiceBound(service)
    }

    protected open fun onServiceBound(service: MusicService) {}

    /** The screen leaves the service (it is destroyed). */
    protected open fun onServiceDisconnected() {
        connected = false
    }

    protected open fun onSongChanged() {
        forEachMusicFragment { it.onMetaChanged() }
    }

    protected open fun onStateRefresh() {
        forEachMusicFragment { it.onPlayStateChange() }
    }

    /**
     * Nothing in this class calls it; a subclass has to trigger it.
     */
    protected open fun onPlaybackReset() {
        forEachMusicFragment { it.onPlaybackReset() }
    }

    /**
     * Runs after onSongChanged or onStateRefresh in any check where either of them fired.
     */
    protected open fun onPlayerUpdate() {}

    /**
     * Forwarded from onMultiWindowModeChanged and empty by default.
     */
    protected open fun onMultiWindowChanged(isInMultiWindowMode: Boolean) {}
}
