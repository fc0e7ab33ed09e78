// Stand-in for Google Mobile Ads' ad manager request (not served).
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

/** Ad manager request, made by its Builder. */
class AdManagerAdRequest : AdRequest() {
    class Builder {
        fun build(): AdManagerAdRequest = AdManagerAdRequest()
    }
}
