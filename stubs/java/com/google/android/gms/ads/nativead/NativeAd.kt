// Stand-in for play-services-ads' NativeAd (not served by any registry): the assets the app reads.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import android.net.Uri
import com.google.android.gms.ads.ResponseInfo

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val advertiser: String?
    abstract val icon: Image?
    abstract val store: String?
    abstract val responseInfo: ResponseInfo?

    abstract fun destroy()

    abstract class Image {
        abstract val drawable: Drawable?
        abstract val uri: Uri?
        abstract val scale: Double
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
