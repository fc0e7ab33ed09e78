/*
 * Binds to the music service once the view exists and offers empty hooks that subclasses override
 * for player events.
 */
package base

import android.os.Bundle
import android.view.View
import cn.mellator.dofunmusic.helper.PlayerHelper
import cn.mellator.dofunmusic.service.MusicService

/**
 * A fragment that follows the player: it gets the service once its view exists, and its host
 * BaseMusicActivity passes on each change of song, play state, play list and playback.
 */
open class BaseMusicFragment : BaseFragment() {
    /**
     * Defaults to the runtime class's simple name, so each subclass gets its own tag.
     */
    var fragmentTag: String = javaClass.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlayerHelper.bindToService(requireContext()) {
            // The connection can arrive after the view is gone; the hook is skipped then.
            if (getView() != null) onServiceConnected(it)
        }
    }

    open fun onServiceConnected(service: MusicService) {}

    /** The current song changed. */
    open fun onMetaChanged() {}

    /** Playing or paused changed. */
    open fun onPlayStateChange() {}

    open fun onDataChanged() {}

    /** A play list's table changed; name is the table ("PlayQueues" for the queue). */
    open fun onPlayListChanged(name: String) {}

    open fun onPlaybackReset() {}
}
