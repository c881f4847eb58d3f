/*
 * Configures and starts the AppsFlyer singleton: it initializes with a key from secure storage,
 * sets the invite OneLink id, routes deep links to DeepLinkHandler through DeepLinkCallback, then
 * starts. The deep-link subscription comes before start so early links reach the handler.
 */
package app.analytics2

import storage.SecureKey
import app.functions.DeepLinkHandler
import app.tasks.DeepLinkCallback
import co.landero.luzia.foundation.securelib.SecureStorageImpl
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CoroutineScope

class AppsFlyerInitializer(
    private val initParams: AppsFlyerTracker,
    private val deepLinkHandler: DeepLinkHandler
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.setDebugLog(false)

        appsFlyer.init(
            (initParams.secureStorage as SecureStorageImpl).obtainKey(SecureKey.APPSFLYER_KEY), null, initParams.context
        )

        appsFlyer.setAppInviteOneLink(
            (initParams.secureStorage as SecureStorageImpl).obtainKey(
                SecureKey.APPSFLYER_LINK_ID
            )
        )


        appsFlyer.subscribeForDeepLink(
            DeepLinkCallback(
                deepLinkHandler = deepLinkHandler
            )
        )

        // false means start does not wait for a customer user id first.
        appsFlyer.waitForCustomerUserId(false)
        appsFlyer.start(initParams.context)



    }
}
