/*
 * Opens the Gamification route for a full user with the gamification flag on. It checks that the
 * level, a reward ladder entry and the badges appear, then that tapping the level info opens the
 * profile editor. The flag is a system property set at the start and cleared after each test. The
 * session is promoted to a full user locally, and the server profile is patched to FULL_USER over
 * HTTP before navigating. Texts are read by flattening the semantics tree, and nodes are found by
 * collecting every match of a test tag.
 */
package channel

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import account.UserType
import app.di.AppComponent
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import co.landero.luzia.core.navigation.usersession.ProfileEdit
import co.landero.luzia.core.navigation.usersession.Gamification
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The Gamification route: a full user's level, the server's reward ladder and its badges; the level's info
 * opens the profile editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class GamificationRouteTest {
    /**
     * All Text values in the subtree, the node's own first, depth first.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
    /**
     * Every node carrying the tag, in preorder, so single() below can verify there is exactly one.
     */
    private fun tagged(n: SemanticsNode, tag: String): List<SemanticsNode> =
        (if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) listOf(n) else emptyList()) +
            n.children.flatMap { tagged(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Clears the flag after each test, so it doesn't leak into other tests running in the same
     * JVM.
     */
    @After
    fun clearFlag() { System.clearProperty("luzia.flag.gamification_enabled") }

    @Test
    fun showsTheLadderAndTheLevelInfoOpensTheProfileEditor() {
        // Set before the activity is built, so the flag is already in place when the app starts.
        System.setProperty("luzia.flag.gamification_enabled", "true")
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } }
        val sessions = ((activity.application as RouteTestApp).generatedComponent() as AppComponent).sessionRepository()
        // A failure is swallowed by runCatching; the next await confirms the session exists.
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        await { sessions.userSession != null }
        // The rewards are a signed-up user's: the session becomes a full user's, and so does the profile.
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        await { sessions.userSession?.userType == UserType.FULL_USER }
        // Patches the server profile with the session's access token, without the device-key
        // header the other checks send. The response is closed unread.
        val patch = Request.Builder().url(settings.server.baseUrl + "user/profile").header("Authorization", "Bearer " + sessions.userSession!!.accessToken)
            .patch("""{"nickname":"Ana","userType":"FULL_USER"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(patch).execute().close()
        activity.navController.navigate(Gamification)
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Waits for the ladder entry's text, which shows that the rewards have loaded.
        await { "New bestie" in texts(root.semanticsOwner.unmergedRootSemanticsNode) }
        assertTrue(texts(root.semanticsOwner.unmergedRootSemanticsNode).toString(), texts(root.semanticsOwner.unmergedRootSemanticsNode).containsAll(listOf("Level 1", "New bestie", "Custom themes")))
        // Badges are awaited on their own before the level info is tapped.
        await { tagged(root.semanticsOwner.unmergedRootSemanticsNode, "gamificationBadges").isNotEmpty() }
        // single() throws unless exactly one level-info node exists.
        tagged(root.semanticsOwner.unmergedRootSemanticsNode, "gamificationLevelInfo").single()
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Exact string match between the current route and ProfileEdit's qualified class name.
        await { activity.navController.currentDestination?.route == ProfileEdit::class.qualifiedName }
        assertTrue(activity.navController.currentDestination?.route == ProfileEdit::class.qualifiedName)
    }
}
