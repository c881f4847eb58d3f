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
        callback.onDeepLinking(DeepLinkResult(null, null))
        callback.onDeepLinking(DeepLinkResult(null, DeepLinkResult.Error.TIMEOUT))

        assertEquals(listOf(Deeplink("exampleapp://groups-invite")), received)
    }
}
