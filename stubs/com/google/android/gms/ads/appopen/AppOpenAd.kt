// Stand-in for Google Mobile Ads' app open ad (not served): every load reports that no ad was loaded.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import g3.e_2
import g3.i_2
import g3.j_2

abstract class AppOpenAd {
    /** Set the full screen content callback. */
    abstract fun d(callback: i_2?)

    /** Show. */
    abstract fun e(activity: Activity)

    /** Load callback: a = failed to load, b = loaded. */
    abstract class a_2 {
        open fun a(loadAdError: j_2) {}
        open fun b(ad: AppOpenAd) {}
    }

    companion object {
        /** Load: the failure callback runs on the main looper. */
        @JvmStatic
        fun c(context: Context, adUnitId: String, request: e_2, callback: a_2) {
            Handler(Looper.getMainLooper()).post { callback.a(j_2()) }
        }
    }
}
