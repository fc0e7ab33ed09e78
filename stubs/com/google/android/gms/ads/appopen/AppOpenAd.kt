// Stand-in for Google Mobile Ads' app open ad (not served): every load reports that no ad was loaded.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class AppOpenAd {
    /** Set the full screen content callback. */
    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)

    /** Show. */
    abstract fun show(activity: Activity)

    /** Load callback. */
    abstract class AppOpenAdLoadCallback {
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
        open fun onAdLoaded(ad: AppOpenAd) {}
    }

    companion object {
        /** Load: the failure callback runs on the main looper. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(LoadAdError()) }
        }
    }
}
