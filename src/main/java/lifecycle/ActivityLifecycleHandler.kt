/*
 * Only resume and destroy matter here. Every resume sets the current activity, and destroy clears
 * it only if the destroyed activity is still the current one.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.mellator.dofunmusic.ui.activity.base.ActivityTracker

/**
 * Keeps ActivityTracker's current activity: the last one resumed, until it is destroyed.
 */
class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Pausing and stopping do not clear it, so the last resumed activity stays current while the
     * app is in the background.
     */
    override fun onActivityResumed(activity: Activity) {
        ActivityTracker.getInstance().setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        val tracker = ActivityTracker.getInstance()
        // The comparison matters because when A starts B, B resumes before A is destroyed.
        // Clearing without it would wipe out B.
        if (tracker.getCurrentActivity() == activity) {
            tracker.setCurrentActivity(null)
        }
    }
}
