/*
 * Acts as a function that builds a new PlayQueueAdapter with the item_playqueue row layout on
 * every call.
 */
package cn.mellator.dofunmusic.ui.dialog

import cn.mellator.dofunmusic.R
import cn.mellator.dofunmusic.ui.adapter.PlayQueueAdapter

internal object PlayQueueDialogAdapterProvider : (() -> PlayQueueAdapter) {
    override fun invoke(): PlayQueueAdapter {
        return PlayQueueAdapter(R.layout.item_playqueue)
    }
}
