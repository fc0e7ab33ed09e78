/*
 * A process-wide holder of a single activity reference, reached through the getInstance singleton.
 */
package cn.mellator.dofunmusic.ui.activity.base

import android.app.Activity

/**
 * The activity now on top, as lifecycle.ActivityLifecycleHandler records it; null when none is.
 */
class ActivityTracker {
    @Volatile
    private var activity: Activity? = null

    fun getCurrentActivity(): Activity? {
        return activity
    }

    fun setCurrentActivity(activity: Activity?) {
        this.activity = activity
    }

    companion object {
        /**
         * Created eagerly with the class, so getInstance never returns null.
         */
        private val instance = ActivityTracker()

        @JvmStatic
        fun getInstance(): ActivityTracker {
            return instance
        }
    }
}
