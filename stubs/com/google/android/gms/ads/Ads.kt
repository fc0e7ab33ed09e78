// Stand-in for Google Mobile Ads' request, listener and error classes (not served): no ad is ever loaded.
package com.google.android.gms.ads

/** Ad error: its cause, code, domain and message. */
open class AdError(private val code: Int, private val message: String) {
    fun getCause(): AdError? = null
    fun getCode(): Int = code
    fun getDomain(): String = "com.google.android.gms.ads"
    fun getMessage(): String = message
    override fun toString(): String = "{ Code: ${getCode()}, Message: ${getMessage()}, Domain: ${getDomain()}, Cause: ${getCause()} }"
}

/** Load error: no ad was loaded (code 3, no fill); no response info without an ad server. */
class LoadAdError : AdError(3, "No ad loaded: ads are not available in this build.") {
    fun getResponseInfo(): Any? = null
}

/** Ad request, made by its Builder. */
open class AdRequest {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

/** Banner listener. */
abstract class AdListener {
    open fun onAdOpened() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
    open fun onAdLoaded() {}
}

/** Full screen content callback. */
abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}
