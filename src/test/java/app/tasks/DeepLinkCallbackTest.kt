/*
 * Checks DeepLinkCallback, which turns deep-link results into JoinState values passed to its
 * lambda. A found link with a deep_link_value becomes a Deeplink, and the sub parameters turn a
 * group-invite link into an Invite. Results without a link, or carrying an error, produce nothing.
 */
package app.tasks

import app.models.Deeplink
import app.models.JoinState
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkCallbackTest {
    @Test
    fun handsOnlyFoundLinksWithAValue() {
        val received = mutableListOf<JoinState>()
        val callback = DeepLinkCallback { received += it }
        val link = DeepLink.AFInAppEventType(JSONObject().put("deep_link_value", "exampleapp://groups-invite"))

        callback.onDeepLinking(DeepLinkResult(link, null))
        // A result with neither link nor error, and one with a timeout error, both produce no
        // callback.
        callback.onDeepLinking(DeepLinkResult(null, null))
        callback.onDeepLinking(DeepLinkResult(null, DeepLinkResult.Error.TIMEOUT))

        assertEquals(listOf(Deeplink("exampleapp://groups-invite")), received)
    }

    @Test
    fun aGroupInviteLinkHandsTheInvite() {
        val received = mutableListOf<JoinState>()
        val link = JSONObject().put("deep_link_value", "exampleapp://groups-invite").put("deep_link_sub1", "messaging:g1")
            .put("deep_link_sub2", "group").put("deep_link_sub3", "Friends").put("deep_link_sub4", "3").put("deep_link_sub5", "https://img/g1.png")
        DeepLinkCallback { received += it }.onDeepLinking(DeepLinkResult(DeepLink.AFInAppEventType(link), null))
        // The Invite takes sub1, sub3, sub4 and sub5 in that order; the sub2 value does not appear
        // in it.
        assertEquals(listOf(app.models.Invite("messaging:g1", "Friends", "3", "https://img/g1.png")), received)
    }
}
