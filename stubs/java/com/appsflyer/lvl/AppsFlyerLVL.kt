// Stand-in for AppsFlyer's licence-verification library (com.appsflyer:lvl, not served by any
// registry), which the AppsFlyer SDK calls: it asks no licence server, every check is refused.
package com.appsflyer.lvl

import android.content.Context

object AppsFlyerLVL {
    @Suppress("ClassName")
    interface resultListener {
        fun onLvlResult(response: String?, signature: String?)
        fun onLvlFailure(error: Exception)
    }

    @JvmStatic
    fun checkLicense(nonce: Long, context: Context, listener: resultListener) {
        listener.onLvlFailure(Exception("licence check refused: no licence service"))
    }
}
