// Stand-in for com.google.android.gms:play-services-ads (not served by any registry): the calls the
// app makes. No ad server is reachable here: initialization completes at once and every ad request
// ends with "no fill" (error code 3), as the real SDK reports when it has no ad to give.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}
