// Stand-in for Google Mobile Ads (not served): initialisation completes, no ad ever loads.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    fun interface OnInitializationCompleteListener {
        fun onInitializationComplete()
    }

    /** Completes at once: the listener runs on the main looper. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete() }
    }

    /** SDK version. */
    @JvmStatic
    fun getVersionString(): String = "0.0.0 (stand-in)"
}
