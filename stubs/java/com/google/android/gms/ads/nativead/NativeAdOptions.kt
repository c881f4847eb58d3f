// Stand-in for play-services-ads' NativeAdOptions (not served by any registry).
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor() {
    class Builder {
        fun build(): NativeAdOptions = NativeAdOptions()
    }
}
