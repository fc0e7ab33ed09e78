/*
 * Wraps one ad manager, shared across the process as a singleton, and turns requests for an ad
 * space ID into request builders. loadAd, loadAdWithTag and loadAdWithOptions each fill in one
 * default and pass the call on. The defaults are no tag, no waiting for network, and callbacks not
 * skipped. The chain ends in buildAndRequest, which sends a single builder. A tag given with a
 * request lets callers cancel it later through cancelByTag.
 */
package cn.mellator.dofunmusic.ad

import android.util.Pair
import com.quamedex.bases.ad.AdMgr
import com.quamedex.bases.ad.AdvertisingSpace
import app.network.request.Callback

class AdvDataManager private constructor() {
    companion object {
        /**
         * Double-checked locking: the volatile field makes a fully built instance visible to other
         * threads, and the second null check inside the lock stops two threads from each creating
         * one.
         */
        @Volatile
        private var _instance: AdvDataManager? = null
        val instance: AdvDataManager
            get() {
                if (_instance == null) {
                    synchronized(AdvDataManager::class.java) {
                        if (_instance == null) {
                            _instance = AdvDataManager()
                        }
                    }
                }
                return _instance!!
            }
    }

    /**
     * Built along with the singleton, so every request and cancellation goes through this one
     * AdMgr.
     */
    private val adMgr: AdMgr = AdMgr(AdServerConfig("http://next.example"))

    private fun request(builder: AdMgr.AdRequest.AdRequestBuilder) {
        adMgr.requestAd(builder)
    }

    fun cancelByTag(tag: String?) {
        adMgr.cancelRequest(tag)
    }

    fun loadAd(asId: String, callback: Callback<AdvertisingSpace>?) =
        loadAdWithTag(asId, callback, null)

    fun loadAdWithTag(asId: String, callback: Callback<AdvertisingSpace>?, tag: String?) =
        loadAdWithOptions(asId, false, callback, tag)

    fun loadAdWithOptions(
        asId: String,
        waitingForNetwork: Boolean,
        callback: Callback<AdvertisingSpace>?,
        tag: String?,
    ) = buildAndRequest(asId, waitingForNetwork, false, callback, tag)


    /**
     * This is the only public entry point that can set skipCallbacks to true; the load methods
     * always pass false.
     */
    fun buildAndRequest(
        asId: String,
        waitingForNetwork: Boolean,
        skipCallbacks: Boolean,
        callback: Callback<AdvertisingSpace>?,
        tag: String?,
    ) {
        val builder = AdMgr.AdRequest.AdRequestBuilder(asId)
            .setCallback(callback)
            .setTag(tag)
            .setWaitingForNetwork(waitingForNetwork)
        if (skipCallbacks) {
            builder.setSkipCallbacks()
        }
        request(builder)
    }

    /**
     * Both endpoints are built from the same base: the request URL is the base followed by
     * /ad/getAdvertisementList, and the upload URL is the base followed by /ad/uploadDateLogs.
     */
    class AdServerConfig(private val baseUrl: String) : AdMgr.AdConfig() {
        override fun getRequestUrl(): String {
            return "$baseUrl/ad/getAdvertisementList"
        }

        /**
         * Returns the signing pair with the key first and the secret second.
         */
        override fun getSignInfo(): Pair<String, String> {
            return Pair(
                "YOUR_APP_KEY",
                "YOUR_APP_SECRET"
            )
        }

        override fun getUploadUrl(): String {
            return "${baseUrl}/ad/uploadDateLogs"
        }

        override fun getChannelType(): String {
            return "TW"
        }


    }
}
