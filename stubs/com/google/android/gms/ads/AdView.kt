// Stand-in for Google Mobile Ads' banner view (not served): an empty FrameLayout whose loads always fail.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import g3.b_2
import g3.e_2
import g3.j_2

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var adListener: b_2? = null

    fun setAdListener(listener: b_2?) {
        adListener = listener
    }

    /** Load an ad: no ad is ever loaded, the listener's failure callback runs on the main looper. */
    fun b(request: e_2) {
        Handler(Looper.getMainLooper()).post { adListener?.k(j_2()) }
    }

    /** Destroy. */
    fun a() {
        adListener = null
    }
}
