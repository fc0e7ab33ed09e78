// Stand-in for Google Mobile Ads' rewarded ad (not served): every load fails, no reward is ever granted.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/** Rewarded ad. None is ever created, so no reward is ever granted. */
abstract class RewardedAd {
    fun interface OnUserEarnedRewardListener {
        fun onUserEarnedReward(rewardItem: Any)
    }

    /** Set the full screen content callback. */
    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)

    /** Show. */
    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        /** Load: the failure callback runs on the main looper. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: RewardedAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(LoadAdError()) }
        }
    }
}

/** Rewarded ad load callback. */
abstract class RewardedAdLoadCallback {
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdLoaded(ad: RewardedAd) {}
}
