/*
 * Checks that tapping the username on another user's profile puts that username on the clipboard.
 * A guest account is first created and given a public profile straight on the rule's server over
 * HTTP. Then the app's own session is created, re-saved as a full user's and awaited. Only after
 * that is the ExternalProfile route opened for the first guest's masterUserId. The screen is
 * driven through its Compose semantics tree: the username node is found by test tag, its click
 * action is invoked, and the polling helper waits for a clip to appear.
 */
package channel

import account.UserType
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.ExternalProfile
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** ExternalProfile: tapping the other user's @username puts the username on the clipboard (UsernameCopiedEvent). */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ExternalProfileCopyUsernameTest {
    /**
     * Depth-first search that checks a node before its children and returns the first node whose
     * TestTag equals tag, or null when none matches.
     */
    private fun find(n: SemanticsNode, tag: String): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Makes a blocking request to the rule's server at baseUrl plus path, always with the same
     * device-key header. Authorization is added only for a non-null token, and a null body sends
     * no body. The response is read to a string and closed by use; a response without a body
     * throws.
     */
    private fun call(path: String, method: String, token: String?, body: String?) =
        OkHttpClient().newCall(Request.Builder().url(settings.server.baseUrl + path).header("X-DEVICE-KEY", "ana")
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    @Test
    fun theUsernameTapCopiesIt() {
        // This guest is created separately from the app's session below. Its token sets the public
        // profile, and its masterUserId is the profile the route opens.
        val guest = JSONObject(call("auth/guest", "POST", null, "{}"))
        call("user/profile", "PATCH", guest.getString("token"), """{"nickname":"Ana","username":"ana","privacy":"PUBLIC"}""")
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // runCatching swallows any failure here, so whether a session exists is decided by the
        // await that follows, not by this call.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        val looper = shadowOf(Looper.getMainLooper())
        // Checks done up to 200 times. Between checks it sleeps 50 ms of real time and advances
        // the paused main looper by 100 ms, so both background work and main-thread tasks
        // progress. After the last try it returns silently and leaves the assertion that follows
        // to fail.
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        await { sessions.userSession != null }
        // Saves the same tokens again as a full user's session, with null for the last field; the
        // next await confirms userType became FULL_USER before the route is opened.
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        await { sessions.userSession?.userType == UserType.FULL_USER }
        // The content view's first child is the ComposeView, and that view's first child is the
        // Compose root exposing the semantics tree searched below.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        activity.navController.navigate(ExternalProfile(guest.getString("masterUserId")))
        await { find(root.semanticsOwner.unmergedRootSemanticsNode, "externalProfileUsername") != null }
        // Calls the node's OnClick semantics action directly rather than dispatching a touch; both
        // !! fail if the node has no click action.
        find(root.semanticsOwner.unmergedRootSemanticsNode, "externalProfileUsername")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The copy may land only after further main-thread work, so the clip is awaited before its
        // first item's text is compared.
        await { clipboard.primaryClip != null }
        assertEquals("ana", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
