/*
 * Narrows AppsFlyer deep-link results to found links that carry a value. Each such link becomes
 * either a group Invite or a plain Deeplink for the handler.
 */
package app.tasks

import app.functions.DeepLinkHandler
import app.models.Deeplink
import app.models.Invite
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

/**
 * AppsFlyer's deep link listener: a found link is handed to [deepLinkHandler] as a [Deeplink] with
 * its deep_link_value (a group invite as the [Invite] it names); a link without a value, a not-found link and an
 * error hand nothing.
 */
class DeepLinkCallback(private val deepLinkHandler: DeepLinkHandler) : DeepLinkListener {
    override fun onDeepLinking(result: DeepLinkResult) {
        // NOT_FOUND and ERROR results return here without calling the handler.
        if (result.status != DeepLinkResult.Status.FOUND) return
        val link = result.deepLink ?: return
        // A group invite also needs a deep_link_value; without one nothing is handed on.
        val value = link.deepLinkValue ?: return
        // A group invite made by AppsFlyerTracker.createGroupInviteLink: sub1 the channel, sub3 its name, sub4 the
        // member count, sub5 the image.
        if (link.getStringValue("deep_link_sub2") == "group") link.getStringValue("deep_link_sub1")?.let { cid ->
            return deepLinkHandler(Invite(cid, link.getStringValue("deep_link_sub3").orEmpty(),
                link.getStringValue("deep_link_sub4").orEmpty(), link.getStringValue("deep_link_sub5")))
        }
        // Reached for non-group links, and for group links that lack sub1, because the let block
        // is skipped when sub1 is null.
        deepLinkHandler(Deeplink(value))
    }
}
