// Stand-in for play-services-ads' NativeAdView (not served by any registry): the frame that holds a
// native ad's asset views.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context) {
    private var ad: NativeAd? = null
    private var headline: View? = null
    private var body: View? = null
    private var icon: View? = null
    private var callToAction: View? = null

    fun setNativeAd(ad: NativeAd) {
        this.ad = ad
    }

    fun getNativeAd(): NativeAd? = ad

    fun setHeadlineView(view: View?) {
        headline = view
    }

    fun getHeadlineView(): View? = headline

    fun setBodyView(view: View?) {
        body = view
    }

    fun getBodyView(): View? = body

    fun setIconView(view: View?) {
        icon = view
    }

    fun getIconView(): View? = icon

    fun setCallToActionView(view: View?) {
        callToAction = view
    }

    fun getCallToActionView(): View? = callToAction

    fun destroy() {
        ad = null
    }
}
