// Stand-in for Google Mobile Ads' rewarded ad (not served): every load fails, no reward is ever granted.
package s3

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import g3.i_2
import g3.j_2

/** Rewarded ad. None is ever created, so no reward is ever granted. */
abstract class a_2 {
    fun interface OnUserEarnedRewardListener {
        fun onUserEarnedReward(rewardItem: Any)
    }

    /** Set the full screen content callback. */
    abstract fun d(callback: i_2?)

    /** Show. */
    abstract fun e(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        /** Load: the failure callback runs on the main looper. */
        @JvmStatic
        fun c(context: Context, adUnitId: String, request: h3.a_2, callback: b_2) {
            Handler(Looper.getMainLooper()).post { callback.a(j_2()) }
        }
    }
}

/** Rewarded ad load callback: a = failed to load, b = loaded. */
abstract class b_2 {
    open fun a(adError: j_2) {}
    open fun b(ad: a_2) {}
}
