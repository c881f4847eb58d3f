/*
 * Signs in a full user against the test server, opens the Profile route and drives its Compose UI
 * through semantics nodes found by test tag. Clicks call the nodes' OnClick actions directly. The
 * main looper is advanced one task at a time by settle and await. Results are read both from the
 * nav controller and from the server's user/profile endpoint. Each test builds its own host and
 * session through fullUser.
 */
package channel

import account.UserType
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import app.chat5.AvatarRepository
import app.di.AppComponent
import co.landero.luzia.core.navigation.usersession.DorreRel
import co.landero.luzia.core.navigation.usersession.Profile
import co.landero.luzia.core.navigation.usersession.ProfileEdit
import co.landero.luzia.core.navigation.usersession.ProfileEditItem
import co.landero.luzia.foundation.networking.session.model.CreateTokenResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The own Profile: the picture opens the PROFILE_IMAGE step, whose chosen photo is saved as the API avatar (no picture removes it); edit opens ProfileEdit; bestie points open DorreRel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ProfileOwnRouteTest {
    /**
     * Collects every node in the subtree whose test tag equals tag, each parent before its
     * children, so index 0 is the first match met depth-first.
     */
    private fun all(n: SemanticsNode, tag: String): List<SemanticsNode> =
        (if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) listOf(n) else emptyList()) + n.children.flatMap { all(it, tag) }

    @get:Rule
    val settings = RouteTestSettings()

    /**
     * Creates a guest session, whose failure runCatching swallows, so only the following wait
     * decides. It then saves the same tokens again as a full-user session with a null last field
     * and waits until the stored user type is FULL_USER. The DI graph is returned with the
     * activity so tests can reach repositories.
     */
    private fun fullUser(): Pair<RouteHostActivity, AppComponent> {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val graph = (activity.application as RouteTestApp).generatedComponent() as AppComponent
        val sessions = graph.sessionRepository()
        runBlocking { runCatching { sessions.createGuestSession(0) } }
        await { sessions.userSession != null }
        sessions.userSession!!.let { runBlocking { sessions.saveFullUserSession(CreateTokenResponse(it.refreshToken, it.accessToken, it.sessionId, it.masterUserId, null)) } }
        await { sessions.userSession?.userType == UserType.FULL_USER }
        return activity to graph
    }
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Sleeps 50 ms for background threads, then runs up to 300 queued main-looper tasks one at a
     * time; rounds after the looper goes idle do nothing.
     */
    private fun settle() { Thread.sleep(50); repeat(300) { if (!looper.isIdle) looper.runOneTask() } }
    /**
     * Polls up to 200 settles and returns silently on timeout, so a failure surfaces in the
     * assertion that follows.
     */
    private fun await(done: () -> Boolean) { for (i in 0 until 200) { if (done()) return; settle() } }
    /**
     * The Compose root is the first child of the ComposeView at the top of the content view; the
     * unmerged tree keeps tags on inner nodes visible.
     */
    private fun nodes(activity: RouteHostActivity, tag: String) =
        all(((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode, tag)
    /**
     * Runs the click handler without touch input; it throws if the node has no OnClick action.
     */
    private fun click(n: SemanticsNode) = n.config[SemanticsActions.OnClick].action!!.invoke()
    /**
     * Sends a GET when patch is null, otherwise a PATCH with patch as the JSON body. The path is
     * appended straight to baseUrl, so baseUrl must end with a slash. The response body is parsed
     * as one JSON object.
     */
    private fun profile(token: String, patch: String? = null) = OkHttpClient().newCall(Request.Builder().url(settings.server.baseUrl + "user/profile")
        .header("Authorization", "Bearer $token").method(if (patch == null) "GET" else "PATCH", patch?.toRequestBody("application/json".toMediaType())).build())
        .execute().use { JSONObject(it.body!!.string()) }

    @Test
    fun theChosenPhotoBecomesTheAvatar() {
        val (activity, graph) = fullUser()
        val sessions = graph.sessionRepository()
        fun nodes(tag: String) = nodes(activity, tag)
        val photo = "https://lh3.googleusercontent.com/a/ana"
        // Stores the photo URL through AvatarRepository before Profile opens, so the picture step
        // has a photo to offer.
        runBlocking { (graph.avatarRepositoryProvider.get() as AvatarRepository).saveAvatarUrl(photo) }

        activity.navController.navigate(Profile)
        await { nodes("profileImage").isNotEmpty() }
        click(nodes("profileImage")[0])
        // Photo, avatar and no picture; the avatar is offered as there is a photo to make it from.
        await { nodes("profilePicture").size == 3 }
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileEditItem::class))
        assertTrue(nodes("profilePicture").all { it.config.getOrNull(SemanticsProperties.Disabled) == null })
        // Index 0 is the photo option, in the order the comment above lists them.
        click(nodes("profilePicture")[0])
        // Waits until the submit node exists and has no Disabled property.
        await { nodes("profilePictureSubmit").firstOrNull()?.config?.getOrNull(SemanticsProperties.Disabled) == null }
        click(nodes("profilePictureSubmit")[0])
        await { activity.navController.currentDestination!!.hasRoute(Profile::class) }
        // The server's avatarURL must now equal the chosen photo's URL.
        assertEquals(photo, profile(sessions.userSession!!.accessToken).optString("avatarURL"))
        assertTrue(activity.navController.currentDestination!!.hasRoute(Profile::class))
    }

    @Test
    fun noPictureRemovesTheAvatar() {
        val (activity, graph) = fullUser()
        val token = graph.sessionRepository().userSession!!.accessToken
        // Gives the account an avatar on the server first, so choosing no picture has something to
        // remove.
        profile(token, """{"avatarURL":"https://lh3.googleusercontent.com/a/ana"}""")
        activity.navController.navigate(Profile)
        await { nodes(activity, "profileImage").isNotEmpty() }
        click(nodes(activity, "profileImage")[0])
        await { nodes(activity, "profilePicture").size == 3 }
        // Index 2 is the no-picture option.
        click(nodes(activity, "profilePicture")[2])
        await { nodes(activity, "profilePictureSubmit").firstOrNull()?.config?.getOrNull(SemanticsProperties.Disabled) == null }
        click(nodes(activity, "profilePictureSubmit")[0])
        await { activity.navController.currentDestination!!.hasRoute(Profile::class) }
        // Removal leaves no avatarURL key at all in the profile JSON.
        assertFalse(profile(token).has("avatarURL"))
    }

    @Test
    fun theEditButtonOpensProfileEdit() {
        val (activity, _) = fullUser()
        activity.navController.navigate(Profile)
        await { nodes(activity, "profileEditProfile").isNotEmpty() }
        click(nodes(activity, "profileEditProfile")[0])
        await { activity.navController.currentDestination!!.hasRoute(ProfileEdit::class) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(ProfileEdit::class))
    }

    @Test
    fun bestiePointsOpenThePointsScreen() {
        val (activity, graph) = fullUser()
        // Sets dorreRel to 40 on the server; the label checked below must show that number.
        profile(graph.sessionRepository().userSession!!.accessToken, """{"schoolMates":3,"dorreRel":40}""")
        activity.navController.navigate(Profile)
        await { nodes(activity, "profileDorreRel").isNotEmpty() }
        assertEquals("Bestie points: 40", nodes(activity, "profileDorreRel")[0].config[SemanticsProperties.Text][0].text)
        click(nodes(activity, "profileDorreRel")[0])
        await { activity.navController.currentDestination!!.hasRoute(DorreRel::class) }
        assertTrue(activity.navController.currentDestination!!.hasRoute(DorreRel::class))
    }
}
