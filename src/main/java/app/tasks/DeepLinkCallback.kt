package app.tasks

import app.functions.DeepLinkHandler
import app.models.Deeplink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

/**
 * AppsFlyer's deep link listener: a found link is handed to [deepLinkHandler] as a [Deeplink] with
 * its deep_link_value; a link without a value, a not-found link and an error hand nothing.
 */
class DeepLinkCallback(private val deepLinkHandler: DeepLinkHandler) : DeepLinkListener {
    override fun onDeepLinking(result: DeepLinkResult) {
        if (result.status != DeepLinkResult.Status.FOUND) return
        val value = result.deepLink?.deepLinkValue ?: return
        deepLinkHandler(Deeplink(value))
    }
}
