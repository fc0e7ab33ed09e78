// Stand-in for Google Mobile Ads' banner view (not served): an empty FrameLayout whose loads always fail.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var adListener: AdListener? = null

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    /** Load an ad: no ad is ever loaded, the listener's failure callback runs on the main looper. */
    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError()) }
    }

    /** Destroy. */
    fun destroy() {
        adListener = null
    }
}
