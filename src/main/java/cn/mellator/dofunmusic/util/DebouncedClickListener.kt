/*
 * Wraps a click handler so rapid repeat taps run it once.
 */
package cn.mellator.dofunmusic.util

import android.os.SystemClock
import android.view.View

/**
 * Runs block on a click unless the previous accepted click was less than INTERVAL ms ago.
 */
class DebouncedClickListener(private val block: (View) -> Unit) : View.OnClickListener {
    /**
     * Starting one interval back lets the first click through, since elapsedRealtime is never
     * negative.
     */
    private var lastClickTime = -INTERVAL

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < INTERVAL) return
        lastClickTime = now
        block(v)
    }

    companion object {
        private const val INTERVAL = 500L
    }
}
